/*
 * Connects a ViewPager to card views. The count comes only from setCardCount. instantiateItem asks
 * the subclass for a card, adds it to the container and attaches it with the shared CardContext
 * and its position; destroyItem removes it and calls onStop. Each card is its own pager key, since
 * isViewFromObject compares identity.
 */
package app.card;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import amap.poi.model.BaseCardView;
import app.card.context.CardContext;

/**
 * A pager of cards: as many as the card count, each made by the subclass when the pager needs it, told its position
 * and context, and stopped when it leaves the pager.
 */
public abstract class CardAdapter extends PagerAdapter {
    private final CardContext cardContext;
    private int count;

    public CardAdapter(CardContext cardContext) {
        this.cardContext = cardContext;
    }

    protected abstract BaseCardView createCardView(ViewGroup container);

    public CardContext getCardContext() {
        return cardContext;
    }

    public void setCardCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseCardView card = createCardView(container);
        container.addView(card);
        card.attach(cardContext, position);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BaseCardView card = (BaseCardView) object;
        container.removeView(card);
        card.onStop();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // After setCardCount shrinks the count, cards now out of range answer POSITION_NONE and
        // the pager drops them. For example, going from 5 to 3 removes the cards at 3 and 4, and
        // cards 0 to 2 keep their views.
        return ((BaseCardView) object).getPosition() < count ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
