// Stand-in for RxBinding 2 (com.jakewharton.rxbinding2) RxTextView: textChanges as an Observable of a TextView's text.
package com.jakewharton.rxbinding2.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

public final class RxTextView {

    private RxTextView() {
    }

    /** Emits the current text on subscribe, then the text after every change; the watcher goes on dispose. */
    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
            view.addTextChangedListener(watcher);
            emitter.onNext(view.getText());
        });
    }
}
