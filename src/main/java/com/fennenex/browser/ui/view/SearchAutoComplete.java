package com.fennenex.browser.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fennenex.browser.ui.listener.ClipboardListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The search field of the omnibar and of the home page. Taps on its compound drawables (the clear
 * button, the mic) go to the listeners registered for that side, clipboard actions go to a
 * {@link ClipboardListener}, and it remembers whether the drawable shown is a voice button.
 */
public class SearchAutoComplete extends EditText {

    /**
     * Side of a compound drawable, in the order of {@link #getCompoundDrawables()}.
     */
    public enum CompoundButtonPosition {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface CompoundButtonClickedListener {
        void onCompoundButtonClicked(SearchAutoComplete view);
    }

    private final Map<CompoundButtonPosition, List<CompoundButtonClickedListener>> compoundListeners =
            new EnumMap<>(CompoundButtonPosition.class);
    private ClipboardListener clipboardListener;
    private boolean voiceButtonShown;
    private String pageLabel = SearchBox.PageLabels.HOME;
    private RecyclerView.Adapter resultAdapter;

    public SearchAutoComplete(Context context) {
        super(context);
    }

    public SearchAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClipboardListener(ClipboardListener listener) {
        clipboardListener = listener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        if (clipboardListener != null) {
            if (id == android.R.id.cut) {
                clipboardListener.onCut();
            } else if (id == android.R.id.copy) {
                clipboardListener.onCopy();
            } else if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
                clipboardListener.onPaste();
            }
        }
        return consumed;
    }

    /**
     * Sets the drawables like the four-argument form and records whether the right-hand one is the
     * voice button (mic or mute) rather than the clear or search icon.
     */
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom,
                                                        boolean isVoiceButton) {
        voiceButtonShown = isVoiceButton;
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public boolean isVoiceButtonShown() {
        return voiceButtonShown;
    }

    public void addOnCompoundButtonClickedListener(final View.OnClickListener listener, CompoundButtonPosition position) {
        addOnCompoundButtonClickedListener(new CompoundButtonClickedListener() {
            @Override
            public void onCompoundButtonClicked(SearchAutoComplete view) {
                listener.onClick(view);
            }
        }, position);
    }

    public void addOnCompoundButtonClickedListener(CompoundButtonClickedListener listener, CompoundButtonPosition position) {
        List<CompoundButtonClickedListener> listeners = compoundListeners.get(position);
        if (listeners == null) {
            listeners = new ArrayList<>();
            compoundListeners.put(position, listeners);
        }
        listeners.add(listener);
    }

    /**
     * A touch that ends on a compound drawable with listeners goes to those listeners and is
     * consumed; any other touch is handled as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CompoundButtonPosition position = findCompoundButton(event.getX(), event.getY());
        if (position != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (CompoundButtonClickedListener listener : new ArrayList<>(compoundListeners.get(position))) {
                    listener.onCompoundButtonClicked(this);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private CompoundButtonPosition findCompoundButton(float x, float y) {
        Drawable[] drawables = getCompoundDrawables();
        for (CompoundButtonPosition position : compoundListeners.keySet()) {
            Drawable drawable = drawables[position.ordinal()];
            if (drawable == null) {
                continue;
            }
            int width = drawable.getBounds().width();
            int height = drawable.getBounds().height();
            boolean hit;
            switch (position) {
                case LEFT:
                    hit = x <= getPaddingLeft() + width;
                    break;
                case TOP:
                    hit = y <= getPaddingTop() + height;
                    break;
                case RIGHT:
                    hit = x >= getWidth() - getPaddingRight() - width;
                    break;
                default:
                    hit = y >= getHeight() - getPaddingBottom() - height;
                    break;
            }
            if (hit) {
                return position;
            }
        }
        return null;
    }

    /**
     * @return the label of the page the field was last focused on (see {@link SearchBox.PageLabels})
     */
    public String getPageLabel() {
        return pageLabel;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    /**
     * Keeps the adapter holding the latest suggestions for the typed text.
     */
    public void onResultReady(RecyclerView.Adapter adapter) {
        resultAdapter = adapter;
    }
}
