/*
 * Carries edits in the row's EditText back to its InputFieldViewModel: on each change it reads the
 * current text through TwoLineDetailListItemBindingImpl.getEditText and passes it to setText.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.InputFieldViewModel;

public class EditTextInverseListener implements androidx.databinding.InverseBindingListener {
        public final TwoLineDetailListItemBindingImpl binding;

        public EditTextInverseListener(TwoLineDetailListItemBindingImpl binding) {
            this.binding = binding;
        }

        @Override
        public void onChange() {
            // Pushes the edited text back into the view model.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(TwoLineDetailListItemBindingImpl.getEditText(binding));
            // viewModel
            InputFieldViewModel viewModel = binding.mViewModel;
            // With no view model bound, the edit is dropped.
            if (viewModel != null) {
                viewModel.setText(callbackArg0);
            }
        }
    }
