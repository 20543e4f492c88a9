package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the camera code scanner library's preview view, which no registry serves: a plain
 * frame that layouts can hold where the camera preview would be shown.
 */
public class CodeScannerView extends FrameLayout {

    public CodeScannerView(@NonNull Context context) {
        super(context);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
