/*
 * A text view that can take its typeface from a font file in the app's assets, chosen through the
 * fontRes and fontType layout attributes. The font is applied only when fontType is the string
 * asset: once in the constructor, and again before every setText.
 */
package com.base.subscribe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.base.subscribe.R;

public class FontTextview extends AppCompatTextView {
    public FontTextview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String fontPath;
    public String fontType;

    public FontTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (attrs != null) {
            // Attributes are read only when the view is inflated with an AttributeSet; otherwise
            // both fields stay null and no custom font is applied.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextview);
            fontPath = typedArray.getString(R.styleable.FontTextview_fontRes);
            fontType = typedArray.getString(R.styleable.FontTextview_fontType);
            typedArray.recycle();
            if (TextUtils.equals("asset", fontType)) {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
            }
        }
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // The TextView parent constructor can call setText before this class's fields are
        // assigned, so fontType may be null here; TextUtils.equals treats null as no match instead
        // of throwing.
        if (TextUtils.equals("asset", fontType)) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        }
        super.setText(charSequence, bufferType);
    }
}
