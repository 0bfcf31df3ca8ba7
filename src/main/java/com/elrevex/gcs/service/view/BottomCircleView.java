/*
 * Compound button view that inflates a circle layout and shows one text label. The label is read
 * from the BottomCircleView styleable attributes at inflation, and callers can replace it later
 * with setText.
 */
package com.elrevex.gcs.service.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevio.R;

public class BottomCircleView extends RelativeLayout {
    private TextView mTextView;
    private RelativeLayout rl_circle;
    public BottomCircleView(Context context) {
        super(context);
    }


    public BottomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_btn_circle, this);
        mTextView = (TextView) this.findViewById(R.id.view_btn_circle_text);
        rl_circle = (RelativeLayout) this.findViewById(R.id.rl_circle);

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.BottomCircleView);
        // Index 0 is the first attribute in the styleable. getString gives null when that
        // attribute is unset, and the TextView then shows no text.
        String text = a.getString(0);
        mTextView.setText(text);

    }

    public BottomCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Needs an instance built through the (Context, AttributeSet) constructor, because only that
     * constructor inflates the layout and assigns mTextView.
     */
    public void setText(String text){
        mTextView.setText(text);
    }


}
