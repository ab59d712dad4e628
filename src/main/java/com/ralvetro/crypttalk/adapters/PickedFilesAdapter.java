/*
 * Shows the attachments picked so far and lets each downloaded one be removed. The adapter keeps
 * the list it was given and binds each AttachmentViewModel into a row. It wires the row's remove
 * button only when the file is downloaded, and a tap passes that file to FileRemovalListener.
 */
package com.ralvetro.crypttalk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvetro.crypttalk.R;

import app.model2.AttachmentViewModel;
import app.ui.binding.PickedFileItemBinding;

import java.util.List;

public class PickedFilesAdapter extends RecyclerView.Adapter<PickedFilesAdapter.ViewHolder> {

    public interface FileRemovalListener {
        void onFileRemoved(AttachmentViewModel file);
    }

    public List<AttachmentViewModel> files;
    public FileRemovalListener listener;

    public PickedFilesAdapter(FileRemovalListener listener, List<AttachmentViewModel> files) {
        this.listener = listener;
        // The caller's list is kept, not copied, so changes the caller makes to it appear here
        // after the adapter is notified.
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PickedFilesAdapter.ViewHolder holder, int position) {
        holder.bind(files.get(position));
    }

    @NonNull
    @Override
    public PickedFilesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        PickedFileItemBinding binding = PickedFileItemBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final PickedFileItemBinding binding;

        @BindView(R.id.btn_remove_item) public Button btnRemove;

        public ViewHolder(PickedFileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(AttachmentViewModel file) {
            // Holders are reused, so the else branch must clear the listener. Otherwise a row
            // reused for a file that is not downloaded would keep the previous file's remove
            // action.
            if (file.isDownloaded()) {
                btnRemove.setOnClickListener(new RemoveFileClickListener(file));
            } else {
                btnRemove.setOnClickListener(null);
            }
            binding.setViewModel(file);
            binding.executePendingBindings();
        }
    }

    public class RemoveFileClickListener implements View.OnClickListener {

        /**
         * The file is captured at bind time, so a tap reports the file shown when the row was last
         * bound.
         */
        public AttachmentViewModel file;

        public RemoveFileClickListener(AttachmentViewModel file) {
            this.file = file;
        }

        @Override
        public void onClick(View v) {
            // Only the listener is told about the tap; files is left as it is.
            listener.onFileRemoved(file);
        }
    }
}
