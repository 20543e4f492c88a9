/*
 * Shows a signature pad built in code, with a drawing view above a full-width clear button. The
 * view collects the finger's movement in one Path and redraws the whole path each time it is
 * invalidated; the button resets that path. The drawing is kept only in the view and is not saved
 * anywhere.
 */
package com.galvador.gd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Signature test from the developer options: a white field to sign on with a finger and a button
 * that clears it.
 */
public class SignActivity extends BaseActivity {

    PodpisView podpis;
    Button btnClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Test podpisu");
        podpis = new PodpisView(this);
        btnClear = new Button(this);
        btnClear.setText("Wyczyść");
        btnClear.setOnClickListener(view -> podpis.wyczysc());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 makes the drawing field take all the height the button
        // leaves.
        layout.addView(podpis, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(btnClear, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Draws the finger's strokes as one path.
     */
    static class PodpisView extends View {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PodpisView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new touch starts a separate subpath with moveTo, so a lifted finger
                    // does not join two strokes with a line.
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Points batched since the last event keep the line smooth
                    for (int h = 0; h < event.getHistorySize(); h++) {
                        path.lineTo(event.getHistoricalX(h), event.getHistoricalY(h));
                    }
                    path.lineTo(event.getX(), event.getY());
                    break;
                // Lifting the finger and all other actions add nothing to the path, so no redraw
                // is needed.
                default:
                    return true;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE events that
            // follow.
            return true;
        }

        void wyczysc() {
            path.reset();
            invalidate();
        }
    }
}
