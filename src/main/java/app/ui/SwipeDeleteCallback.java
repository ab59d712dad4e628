/*
 * ItemTouchHelper callback that lets conversation rows be swiped left and fades in each row's time
 * text in the freed strip. It never moves or removes an item. It also installs itself as the
 * RecyclerView's touch listener: down or move touches re-enable swiping. Up or cancel sets
 * cancelled, so the next direction conversion returns 0 and disables swiping, which resets the
 * fade to zero on the next draw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.adapters.message.ConversationAdapter;

public class SwipeDeleteCallback extends ItemTouchHelper.Callback implements View.OnTouchListener {
   /**
    * Set by an up or cancel touch and consumed once by convertToAbsoluteDirection.
    */
   public boolean cancelled = false;
   /**
    * Alpha of the revealed text, from 0 to 1. It rises by 0.05 per draw while swiping is enabled,
    * so it reaches full after 20 draws.
    */
   public float fadeProgress = 0.0F;
   public boolean swipeEnabled = true;
   /**
    * Width in pixels of the revealed strip, from 80dp; e.g. 160px at density 2.0.
    */
   public int swipeWidthPx;
   public int textSizePx;

   public SwipeDeleteCallback() {
      this.textSizePx = this.spToPx(12);
      this.swipeWidthPx = this.dpToPx(80);
   }

   public final void drawRevealText(Canvas canvas, ConversationAdapter.GeneralViewHolder holder, float alpha) {
      View itemView = holder.itemView;
      Paint paint = new Paint();
      paint.setColor(Color.argb(Math.round(alpha * 255.0F), 154, 154, 154));
      paint.setAntiAlias(true);
      paint.setTextSize((float)this.textSizePx);
      // The text box is the rightmost swipeWidthPx of the row, spanning its full height.
      RectF bounds = new RectF((float)(itemView.getRight() - this.swipeWidthPx), (float)itemView.getTop(), (float)itemView.getRight(), (float)itemView.getBottom());
      // Half-text-size offsets roughly centre the text without measuring the string, and integer
      // division drops an odd pixel.
      canvas.drawText(holder.getTimeText(), bounds.centerX() - (float)(this.textSizePx / 2), bounds.centerY() + (float)(this.textSizePx / 2), paint);
   }

   public final int dpToPx(int dp) {
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates; e.g. 80dp at density 2.625
      // gives 210.
      return (int)TypedValue.applyDimension(1, (float)dp, CryptTalkApplication.getAppContext().getResources().getDisplayMetrics());
   }

   public final int spToPx(int sp) {
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result also follows the user's font scale.
      return (int)TypedValue.applyDimension(2, (float)sp, CryptTalkApplication.getAppContext().getResources().getDisplayMetrics());
   }

   @Override
   public int convertToAbsoluteDirection(int flags, int layoutDirection) {
      // Returning 0 gives ItemTouchHelper no swipe direction for this check. The flag is reset so
      // that this happens once per release.
      if (this.cancelled) {
         this.cancelled = false;
         this.swipeEnabled = false;
         return 0;
      } else {
         return super.convertToAbsoluteDirection(flags, layoutDirection);
      }
   }

   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // Runs on every flags query and replaces any touch listener set on the RecyclerView earlier.
      recyclerView.setOnTouchListener(this);
      // No drag directions; the swipe flag 4 is ItemTouchHelper.LEFT.
      return makeMovementFlags(0, 4);
   }

   @Override
   public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      int childCount = recyclerView.getChildCount();
      if (this.swipeEnabled) {
         // The addition is done in double and cast back; e.g. after 10 enabled draws alpha is
         // about 0.5.
         this.fadeProgress = (float)((double)this.fadeProgress + 0.05D);
         if (this.fadeProgress > 1.0F) {
            this.fadeProgress = 1.0F;
         }
      } else {
         this.fadeProgress = 0.0F;
      }

      // Each visible conversation row gets the same dX, so all rows shift and show their time text
      // together.
      for(int index = 0; index < childCount; ++index) {
         RecyclerView.ViewHolder childHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index));
         if (childHolder instanceof ConversationAdapter.GeneralViewHolder) {
            // 1 is ItemTouchHelper.ACTION_STATE_SWIPE, so the text is drawn only during a swipe.
            if (actionState == 1) {
               this.drawRevealText(canvas, (ConversationAdapter.GeneralViewHolder)childHolder, this.fadeProgress);
            }

            // Once the drag passes two-thirds of swipeWidthPx (106.67px when the width is 160px),
            // the rows are no longer redrawn at the new offset.
            if ((double)Math.abs(dX) < (double)this.swipeWidthPx / 1.5D) {
               super.onChildDraw(canvas, recyclerView, childHolder, dX, dY, actionState, isCurrentlyActive);
            }
         }
      }

   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      // Returning false rejects any drag reorder.
      return false;
   }

   /**
    * Nothing is removed or changed when a swipe completes.
    */
   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE; 3 and 1 are ACTION_CANCEL and
      // ACTION_UP.
      if (event.getAction() == 0 || event.getAction() == 2) {
         this.swipeEnabled = true;
      } else if (event.getAction() == 3 || event.getAction() == 1) {
         this.cancelled = true;
      }

      // Returning false leaves the event for the RecyclerView and ItemTouchHelper to handle as
      // usual.
      return false;
   }
}
