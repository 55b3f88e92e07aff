/*
 * Holds a fixed number of single-letter slots and shows one per RecyclerView item, with a cursor
 * marking the next slot to fill. append writes an uppercased letter at the cursor and moves the
 * cursor forward, deleteLast steps back and empties a slot, and clear or setText reset all slots
 * at once. Only the affected slots are redrawn, so bindLetter can move the highlight. When append
 * fills the last empty slot, the listener receives the joined text.
 */
package com.privolia.ciguo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter
        extends RecyclerView.Adapter
        {

    public final List<String> letters;

    public final int size;
    /**
     * Index of the next slot to fill, ranging from 0 to size; size means every slot has been
     * passed.
     */
    public int cursor = 0;
    public OnAllFilledListener listener;

    public LetterAdapter(int size, OnAllFilledListener l) {
        this.size = size;
        this.listener = l;

        letters = new ArrayList<>();
        // Slots start as empty strings, which notifyIfAllFilled and bindLetter both treat as
        // unfilled.
        for (int i = 0; i < size; i++) {
            letters.add("");
        }
    }

    /**
     * Stops at the first empty slot. With size 3 holding A, B and C, the listener gets "ABC".
     */
    public final void notifyIfAllFilled() {
        for (String s : letters) {
            if (s.isEmpty()) return;
        }
        if (listener != null) listener.onAllFilled(getText());
    }

    public void clear()
    {
        for(int i = 0 ; i < size ; i++)
        {
            letters.set(i,"");
        }
        cursor = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return size;
    }

    public void deleteLast()
    {
        // Example: with size 4 and cursor 4, no slot 4 exists to redraw; the cursor drops to 3,
        // and slot 3 is emptied and redrawn.
        if(cursor > 0)
        {
            if (cursor < size) {
                // The slot the cursor leaves is redrawn so its highlight goes away.
                notifyItemChanged(cursor);
            }
            cursor--;
            letters.set(cursor,"");
            notifyItemChanged(cursor);
        }
    }

    public void setText(String text)
    {
        if (text == null) text = "";
        for (int i = 0; i < size; i++) {
            // Letters beyond size are dropped and missing ones stay empty. For example, size 4
            // with "ab" gives A, B, "", "".
            letters.set(i, i < text.length()
                    ? String.valueOf(text.charAt(i)).toUpperCase()
                    : "");
        }
        // The cursor goes to the end even when the text is short, so append is ignored until
        // deleteLast or clear. The listener is not called from here.
        cursor = size;

        notifyDataSetChanged();
    }

    public String getText()
    {
        StringBuilder sb = new StringBuilder();
        for(String s : letters)
        {
            sb.append(s);
        }
        return sb.toString();
    }

    public void append(char c) {
        // All slots have been passed, so the character is dropped.
        if (cursor >= size) return;

        letters.set(cursor, String.valueOf(c).toUpperCase());
        notifyItemChanged(cursor);

        cursor++;
        // The new cursor slot is redrawn so that the highlight moves onto it.
        if (cursor < size) {
            notifyItemChanged(cursor);
        }
        notifyIfAllFilled();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView letterView;
        public View cursorView;

        public ViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.tvLetter);
            cursorView = itemView.findViewById(R.id.viewCursor);
        }
    }

    public void bindLetter(@NonNull ViewHolder holder,int position)
    {
        String s = letters.get(position);
        holder.letterView.setText(s);

        // The highlighted background follows the cursor, whether or not the slot holds a letter.
        boolean isCursor = position == cursor;
        holder.itemView.setBackgroundResource(
                isCursor ? R.drawable.bg_option_selected : R.drawable.bg_option_normal);
        // The cursor mark only shows on the current, still empty slot
        holder.cursorView.setVisibility(
                isCursor && s.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public ViewHolder createLetterHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_letter, parent, false);
        return new ViewHolder(view);
    }

    public interface OnAllFilledListener {
        void onAllFilled(String text);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The adapter is declared without a holder type, so the holder is cast back to this
        // class's ViewHolder, which is what onCreateViewHolder creates.
        bindLetter((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createLetterHolder(parent, viewType);
    }
}
