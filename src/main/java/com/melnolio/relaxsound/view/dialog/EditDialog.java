/*
 * Non-cancelable dialog for editing a line of text and choosing a category from a horizontal list.
 * The constructor stores the given category one lower. CategoryAdapter shows that value as the
 * current selection and reports picks back through onCategorySelected. The save button hands the
 * text and the current selection to EditListener. Both the close and save buttons dismiss the
 * dialog.
 */
package com.melnolio.relaxsound.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnolio.relaxsound.R;
import com.melnolio.relaxsound.adapter.CategoryAdapter;

public class EditDialog extends Dialog implements View.OnClickListener, CategoryAdapter.CategorySelectListener {

    public interface EditListener {
        void onInputSaved(String content, int category);
    }

    private EditText inputField;
    private CardView saveButton;
    private RecyclerView optionList;
    private ImageButton closeButton;

    private int selectedIndex;
    private EditListener listener;
    private Context context;
    private String initialText;

    public EditDialog(Context context, int selectIndex, String initialText, EditListener listener) {
        super(context);
        this.context = context;
        // Stored one below the value passed in. A caller passing 3 has the adapter start at 2, and
        // saving without a new pick reports 2 to the listener.
        this.selectedIndex = selectIndex - 1;
        this.initialText = initialText;
        this.listener = listener;
    }

    private void populate() {
        inputField.setText(initialText);
        // Moves the cursor to the end of the prefilled text.
        inputField.setSelection(inputField.getText().length());
        // The dialog is the adapter's selection callback, so picks in the list update
        // selectedIndex.
        optionList.setAdapter(new CategoryAdapter(context, selectedIndex, this));
    }

    private void initViews() {
        this.closeButton = findViewById(R.id.dialog_edit_close_btn);
        this.inputField = findViewById(R.id.dialog_edit_input);
        this.optionList = findViewById(R.id.dialog_edit_options);
        this.saveButton = findViewById(R.id.dialog_edit_save_button);
        this.closeButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        // A horizontal list of fixed size; setHasFixedSize lets RecyclerView skip relayout when
        // the adapter's contents change.
        this.optionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.optionList.setHasFixedSize(true);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == saveButton) {
            // Disabled before the callback runs, so a second tap before dismissal cannot report
            // the input twice.
            saveButton.setEnabled(false);
            if (listener != null) {
                listener.onInputSaved(inputField.getText().toString(), selectedIndex);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

        window.setAttributes(params);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Back presses and outside touches do not close it, which leaves the close and save
        // buttons as the ways out.
        setCancelable(false);


        initViews();
        // populate must follow initViews because it uses the views found there.
        populate();
    }

    @Override
    public void onCategorySelected(int category) {
        // Stored as given, with no offset, so the listener receives the adapter's value unchanged.
        selectedIndex = category;
    }
}
