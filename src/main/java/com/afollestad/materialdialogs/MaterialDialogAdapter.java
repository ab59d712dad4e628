/*
 * Binds each entry of the dialog builder's items list to an inflated row whose title, tint,
 * checked state and enabled state come from the owning MaterialDialog's builder and selection
 * state. onCreateViewHolder inflates the item layout and applies the dialog's list selector. Each
 * ItemViewHolder sends clicks, and long presses when a long-press callback is configured, to the
 * single ItemListener set through setItemListener. onBindViewHolder reads listType, selectedIndex,
 * selectedIndicesList and disabledIndices on every bind, so changes to them show once rows are
 * rebound. applyGravity may reorder a row's two children so the choice control sits on the side
 * that matches the gravity and layout direction.
 */
package com.afollestad.materialdialogs;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.afollestad.materialdialogs.util.DialogUtils;

/**
 * A {@link RecyclerView.Adapter} which shows a list of choices to users. For use as the list of dialog items in {@link MaterialDialog}.
 */

public class MaterialDialogAdapter extends RecyclerView.Adapter<MaterialDialogAdapter.ItemViewHolder> {

    public interface ItemListener {
        /**
         * The return value matters only for long presses, where onLongClick passes it back to the
         * framework as "consumed". text is null when the position is past the end of the items
         * list.
         */
        boolean onItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text, boolean longPress);
    }

    private final MaterialDialog dialog;
    private final @LayoutRes
    int itemLayout;
    private ItemListener itemListener;
    /**
     * Copied once in the constructor, so later changes to builder.itemsGravity do not affect an
     * existing adapter.
     */
    private final GravityEnum gravity;

    public MaterialDialogAdapter(MaterialDialog dialog, @LayoutRes int itemLayout) {
        this.dialog = dialog;
        this.itemLayout = itemLayout;
        gravity = dialog.builder.itemsGravity;
    }

    @Override
    public int getItemCount() {
        // A null items list gives an empty list, so onBindViewHolder is never asked to read from
        // it.
        return dialog.builder.items != null ? dialog.builder.items.size() : 0;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // The selector is set only when a view is created; recycled rows keep it across binds.
        DialogUtils.setBackgroundCompat(v, dialog.getListSelector());
        return new ItemViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int index) {
        View itemView = holder.itemView;

        // Only the control's enabled state follows disabledIndices; the row's own click listener
        // stays attached.
        boolean isEnabled = !DialogUtils.isIn(index, dialog.builder.disabledIndices);
        CompoundButton btn;

        // For other values of listType the control is left untouched. The casts require the item
        // layout's control to be a RadioButton for SINGLE and a CheckBox for MULTI.
        switch (dialog.listType) {
            case SINGLE: {
                btn = holder.control;
                RadioButton radio = (RadioButton) btn;
                // Single choice compares against one index, e.g. selectedIndex 2 checks row 2 and
                // unchecks every other bound row.
                boolean selected = dialog.builder.selectedIndex == index;
                // The choiceWidgetColor tint takes precedence; widgetColor is the fallback.
                if (dialog.builder.choiceWidgetColor != null)
                    MDTintHelper.setTint(radio, dialog.builder.choiceWidgetColor);
                else
                    MDTintHelper.setTint(radio, dialog.builder.widgetColor);
                radio.setChecked(selected);
                radio.setEnabled(isEnabled);
                break;
            }
            case MULTI: {
                btn = holder.control;
                CheckBox checkBox = (CheckBox) btn;
                // index is autoboxed, so contains compares Integer values in the selection list.
                boolean selected = dialog.selectedIndicesList.contains(index);
                if (dialog.builder.choiceWidgetColor != null)
                    MDTintHelper.setTint(checkBox, dialog.builder.choiceWidgetColor);
                else
                    MDTintHelper.setTint(checkBox, dialog.builder.widgetColor);
                checkBox.setChecked(selected);
                checkBox.setEnabled(isEnabled);
                break;
            }
        }

        holder.title.setText(dialog.builder.items.get(index));
        holder.title.setTextColor(dialog.builder.itemColor);

        dialog.setTypeface(holder.title, dialog.builder.regularFont);

        // applyGravity casts the row to LinearLayout, so the item layout's root must be one.
        applyGravity((ViewGroup) itemView);

        // With fewer ids than items the extra rows get id -1, e.g. 3 ids and 5 items gives rows 3
        // and 4 the id -1; a null array leaves ids untouched.
        if (dialog.builder.itemIds != null) {
            if (index < dialog.builder.itemIds.length)
                itemView.setId(dialog.builder.itemIds[index]);
            else
                itemView.setId(-1);
        }

        // On API 21 and later, for rows with exactly two children, the background of the first
        // child that is a CompoundButton (checking child 0 before child 1) is cleared.
        if ((Build.VERSION.SDK_INT >= 21) && ((ViewGroup) itemView).getChildCount() == 2) {
            if (((ViewGroup) itemView).getChildAt(0) instanceof CompoundButton)
                ((ViewGroup) itemView).getChildAt(0).setBackground(null);
            else if (((ViewGroup) itemView).getChildAt(1) instanceof CompoundButton)
                ((ViewGroup) itemView).getChildAt(1).setBackground(null);

        }
    }

    /**
     * Runs on every bind. After a swap the control is no longer in the position its branch checks,
     * so rebinding a recycled row does not swap it back.
     */
    @TargetApi(17)
    private void applyGravity(ViewGroup vg) {
        ((LinearLayout) vg).setGravity(Gravity.CENTER_VERTICAL | gravity.getGravityInt());
        if (vg.getChildCount() == 2) {
            if (gravity == GravityEnum.END && !isRtl() && vg.getChildAt(0) instanceof CompoundButton) {
                // Move the radio/checkbox to the end if gravity is to the end
                CompoundButton cb = (CompoundButton) vg.getChildAt(0);
                vg.removeView(cb);
                // Removing the control shifted the title to index 0.
                TextView tv = (TextView) vg.getChildAt(0);
                vg.removeView(tv);
                // Left and right padding trade places so the title's spacing follows the control
                // to the other side, e.g. left 16 and right 0 become left 0 and right 16.
                tv.setPadding(
                        tv.getPaddingRight(),
                        tv.getPaddingTop(),
                        tv.getPaddingLeft(),
                        tv.getPaddingBottom());
                vg.addView(tv);
                vg.addView(cb);
            } else if (gravity == GravityEnum.START && isRtl() && vg.getChildAt(1) instanceof CompoundButton) {
                // Move the radio/checkbox to the start if gravity is to the start on an RTL layout
                CompoundButton cb = (CompoundButton) vg.getChildAt(1);
                vg.removeView(cb);
                // The control was child 1, so the title is still at index 0 after its removal.
                TextView tv = (TextView) vg.getChildAt(0);
                vg.removeView(tv);
                tv.setPadding(
                        tv.getPaddingRight(),
                        tv.getPaddingTop(),
                        tv.getPaddingLeft(),
                        tv.getPaddingBottom());
                vg.addView(cb);
                vg.addView(tv);
            }
        }
    }

    /**
     * Below API 17 getLayoutDirection is unavailable, so the layout counts as left-to-right;
     * otherwise the direction comes from the builder context's configuration, not from the row
     * view.
     */
    @TargetApi(17)
    private boolean isRtl() {
        if (Build.VERSION.SDK_INT < 17)
            return false;
        return dialog.getBuilder().getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final CompoundButton control;
        public final TextView title;
        final MaterialDialogAdapter adapter;

        private ItemViewHolder(View itemView, MaterialDialogAdapter adapter) {
            super(itemView);
            // findViewById returns null if the layout lacks md_control; onBindViewHolder touches
            // control only for SINGLE and MULTI lists.
            control = (CompoundButton) itemView.findViewById(R.id.md_control);
            title = (TextView) itemView.findViewById(R.id.md_title);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            // Long presses are handled only when listLongCallback is set; otherwise they fall through to default
            // handling.
            if (null != adapter.dialog.builder.listLongCallback)
                itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ItemListener listener = adapter.itemListener;
            // NO_POSITION means the holder has no current adapter position, e.g. while being
            // removed, so the click is dropped.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                CharSequence text = adapter.dialog.builder.items != null && getAdapterPosition() < adapter.dialog.builder.items.size() ?
                        adapter.dialog.builder.items.get(getAdapterPosition()) : null;
                listener.onItemSelected(adapter.dialog, v, getAdapterPosition(), text, false);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            ItemListener listener = adapter.itemListener;
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                CharSequence text = adapter.dialog.builder.items != null && getAdapterPosition() < adapter.dialog.builder.items.size() ?
                        adapter.dialog.builder.items.get(getAdapterPosition()) : null;
                // Returns the listener's answer as the consumed flag; with no listener the press
                // is reported as not consumed.
                return listener.onItemSelected(adapter.dialog, v, getAdapterPosition(), text, true);
            }

            return false;
        }
    }
}
