/*
 * List adapter that renders CetaListItem rows for the drill-down lists, each row showing the
 * item's name and, when present, its description. It keeps its own reference to the array it was
 * given and answers count, item lookup and row views from that array. A caller-supplied text
 * stands in for a missing name, and each view's tag holds a Holder so recycled rows skip the
 * lookups.
 */
package com.dalbetec.ceta.activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalbetec.ceta.App;
import com.dalbetec.ceta.R;
import com.dalbetec.ceta.model.CetaListItem;

public class CetaListAdapter extends ArrayAdapter<CetaListItem>
{
    /**
     * This must be an Activity, because getView casts it to inflate rows.
     */
    private Context     _context;
    private String      _columnOne, _columnTwo;
    private int         _layoutId;
    public  String      mDefaultValue;

    private CetaListItem[] _list;


    public CetaListAdapter(Context context, int layoutId, CetaListItem[] list, String defaultText)
    {
        super(context, layoutId, list);

        _context = context;
        _layoutId = layoutId;
        mDefaultValue = defaultText;

        _list = list;
    }


    @Override
    public int getCount() {
        // A null array yields an empty list.
        return _list != null ? _list.length : 0;
    }


    @Override
    public CetaListItem getItem(int index) {
        // An index past the end returns null rather than throwing.
        if (_list != null && index < _list.length) {
            return _list[index];
        }

        return null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View currentView = null;
        Holder holder;

        // New rows are inflated and their text views cached in a Holder tag; recycled rows reuse
        // that Holder and skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) _context).getLayoutInflater();
            currentView = inflater.inflate(_layoutId, parent, false);

            holder = new Holder();
            holder.mItem = (TextView) currentView.findViewById(R.id.item);
            holder.mSubItem = (TextView) currentView.findViewById(R.id.subItem);

            currentView.setTag(holder);
        } else {
            currentView = convertView;
            holder = (Holder) currentView.getTag();
        }

        CetaListItem cetaItem = _list[position];

        holder.mId = cetaItem.objectId;
        // The default text, such as "No Sash Height", stands in for a missing name.
        holder.mItem.setText(App.valueOrDefault(cetaItem.Name, mDefaultValue));

        String description = App.valueOrDefault(cetaItem.Description, "");
        // Visibility is set both ways because a recycled row may still be GONE from an earlier
        // item that had no description.
        if (description.isEmpty()) {
            holder.mSubItem.setVisibility(View.GONE);
        }
        else {
            holder.mSubItem.setVisibility(View.VISIBLE);
            holder.mSubItem.setText(description);
        }

        return currentView;
    }


    //
    // STORAGE CLASS
    //
    static class Holder
    {
        String  mId;
        TextView mItem;
        TextView mSubItem;
    }

}
