package dialogs.list;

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

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import app.dialogs.list.tint.TintHelper;
import app.dialogs.list.util.ListUtils;

/**
 * A {@link RecyclerView.Adapter} which shows a list of choices to users. For use as the list of dialog items in {@link MaterialDialog}.
 */

public class MaterialDialogAdapter extends RecyclerView.Adapter<MaterialDialogAdapter.ItemViewHolder> {

    /**
     * The return value only matters for long presses, where it decides whether the press is
     * consumed. For plain clicks it is ignored.
     */
    public interface ItemListener {
        boolean onItemSelected(MaterialDialog dialog, View itemView, int position, CharSequence text, boolean longPress);
    }

    private final MaterialDialog dialog;
    private final @LayoutRes
    int itemLayout;
    private ItemListener itemListener;
    private final GravityEnum gravity;

    public MaterialDialogAdapter(MaterialDialog dialog, @LayoutRes int itemLayout) {
        this.dialog = dialog;
        this.itemLayout = itemLayout;
        gravity = dialog.p.f;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty dialog.
        return dialog.p.l != null ? dialog.p.l.size() : 0;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        ListUtils.applyItemTheme(v, dialog.e());
        return new ItemViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int index) {
        View itemView = holder.itemView;

        boolean isEnabled = !ListUtils.isDisabled(index, dialog.p.N);
        CompoundButton btn;

        // For other values of n_2 the control is left untouched. The casts require the item
        // layout's control to be a RadioButton for SINGLE and a CheckBox for MULTI.
        switch (dialog.n_2) {
            case SINGLE: {
                btn = holder.control;
                RadioButton radio = (RadioButton) btn;
                boolean selected = dialog.p.L == index;
                // The r tint takes precedence; q is the fallback.
                if (dialog.p.r != null)
                    TintHelper.setTint(radio, dialog.p.r);
                else
                    TintHelper.setTint(radio, dialog.p.q);
                radio.setChecked(selected);
                radio.setEnabled(isEnabled);
                break;
            }
            case MULTI: {
                btn = holder.control;
                CheckBox checkBox = (CheckBox) btn;
                boolean selected = dialog.o_2.contains(index);
                if (dialog.p.r != null)
                    TintHelper.setTint(checkBox, dialog.p.r);
                else
                    TintHelper.setTint(checkBox, dialog.p.q);
                checkBox.setChecked(selected);
                checkBox.setEnabled(isEnabled);
                break;
            }
        }

        holder.title.setText(dialog.p.l.get(index));
        holder.title.setTextColor(dialog.p.ea);

        dialog.a(holder.title, dialog.p.P);

        applyGravity((ViewGroup) itemView);

        if (dialog.p.sa != null) {
            // Items past the end of the array get -1, which is View.NO_ID.
            if (index < dialog.p.sa.length)
                itemView.setId(dialog.p.sa[index]);
            else
                itemView.setId(-1);
        }

        // Only rows with exactly two children (control plus title) have the control's background
        // removed.
        if ((Build.VERSION.SDK_INT >= 21) && ((ViewGroup) itemView).getChildCount() == 2) {
            if (((ViewGroup) itemView).getChildAt(0) instanceof CompoundButton)
                ((ViewGroup) itemView).getChildAt(0).setBackground(null);
            else if (((ViewGroup) itemView).getChildAt(1) instanceof CompoundButton)
                ((ViewGroup) itemView).getChildAt(1).setBackground(null);

        }
    }

    @TargetApi(17)
    private void applyGravity(ViewGroup vg) {
        ((LinearLayout) vg).setGravity(Gravity.CENTER_VERTICAL | gravity.getGravityInt());
        if (vg.getChildCount() == 2) {
            // The instanceof check on the child position means a recycled row that was already
            // reordered is not moved again on rebind.
            if (gravity == GravityEnum.END && !isRtl() && vg.getChildAt(0) instanceof CompoundButton) {
                // Move the radio/checkbox to the end if gravity is to the end
                CompoundButton cb = (CompoundButton) vg.getChildAt(0);
                // Both children are removed and added back in swapped order. Their left and right
                // padding is swapped so spacing follows the control to the other side.
                vg.removeView(cb);
                TextView tv = (TextView) vg.getChildAt(0);
                vg.removeView(tv);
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
                TextView tv = (TextView) vg.getChildAt(0);
                vg.removeView(tv);
                tv.setPadding(
                        tv.getPaddingRight(),
                        tv.getPaddingTop(),
                        tv.getPaddingRight(),
                        tv.getPaddingBottom());
                vg.addView(cb);
                vg.addView(tv);
            }
        }
    }

    @TargetApi(17)
    private boolean isRtl() {
        // Below API 17 layouts are always treated as left-to-right.
        if (Build.VERSION.SDK_INT < 17)
            return false;
        return dialog.c().c().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final CompoundButton control;
        public final TextView title;
        final MaterialDialogAdapter adapter;

        private ItemViewHolder(View itemView, MaterialDialogAdapter adapter) {
            super(itemView);
            control = (CompoundButton) itemView.findViewById(ViewIds.md_control);
            title = (TextView) itemView.findViewById(ViewIds.md_title);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            // Long presses are handled only when C is set; otherwise they fall through to default
            // handling.
            if (null != adapter.dialog.p.C)
                itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ItemListener listener = adapter.itemListener;
            // Skips clicks that arrive while the adapter position is unknown, for example during a
            // layout change.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Text is null when the list is null or the position is past its end; the listener
                // is still called.
                CharSequence text = adapter.dialog.p.l != null && getAdapterPosition() < adapter.dialog.p.l.size() ?
                        adapter.dialog.p.l.get(getAdapterPosition()) : null;
                listener.onItemSelected(adapter.dialog, v, getAdapterPosition(), text, false);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            ItemListener listener = adapter.itemListener;
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                CharSequence text = adapter.dialog.p.l != null && getAdapterPosition() < adapter.dialog.p.l.size() ?
                        adapter.dialog.p.l.get(getAdapterPosition()) : null;
                return listener.onItemSelected(adapter.dialog, v, getAdapterPosition(), text, true);
            }

            return false;
        }
    }
}
