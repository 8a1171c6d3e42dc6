package com.renlevia.steambang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renlevia.steambang.R;

/**
 * Covers a list or page that has nothing to show: no network, no content, or a load error. A tap
 * on it calls the layout click listener (a retry).
 */
public class EmptyLayout extends FrameLayout {

    private final TextView tv_empty;
    private String emptyContent;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_empty = new TextView(context);
        tv_empty.setGravity(Gravity.CENTER);
        addView(tv_empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 0 hides the layout; 1 no network, 2 no content (the empty content text when set), 4 load
     * error show it with their text.
     */
    public void setType(int type) {
        switch (type) {
            case 1:
                tv_empty.setText(R.string.no_network);
                break;
            case 2:
                if (emptyContent != null) {
                    tv_empty.setText(emptyContent);
                } else {
                    tv_empty.setText(R.string.no_content);
                }
                break;
            case 4:
                tv_empty.setText(R.string.load_error);
                break;
            default:
                setVisibility(View.GONE);
                return;
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * The text shown for no content.
     */
    public void setEmptyContent(String content) {
        emptyContent = content;
        tv_empty.setText(content);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }
}
