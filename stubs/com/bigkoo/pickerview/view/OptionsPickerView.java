// Stand-in for Android-PickerView OptionsPickerView: a plain single-choice AlertDialog over the options; picking one calls onOptionsSelect.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private String title;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<? extends T> optionsItems) {
        options = optionsItems == null ? new ArrayList<T>() : new ArrayList<T>(optionsItems);
    }

    public void setTitleText(String text) {
        title = text;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            ListView list = dialog.getListView();
                            // v is the list child at the tapped index, where the library passes
                            // the clicked submit button. The choice fires on the tap itself, with
                            // no confirm step.
                            listener.onOptionsSelect(which, 0, 0, list == null ? null : list.getChildAt(which));
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
