/*
 * Shows the common questions screen: a toolbar with a fixed title and an expandable list whose
 * groups are question titles and whose children are answer texts, all taken from
 * ExpandableListData. onCreateView inflates the layout, binds the views, sets up the toolbar and
 * attaches the adapter. It also installs a listener that keeps at most one group open. onSelected
 * reruns the toolbar setup whenever the fragment is reported selected, so the title and toolbar
 * state are applied again. The inner adapter reads the data map once, when it is constructed.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.base.BaseFragment;
import se.fenvifen.gbg.stafettvarvet.main.SelectableFragment;
import se.fenvifen.gbg.stafettvarvet.utils.ExpandableListData;

public class CommonQuestionsFragment extends BaseFragment implements SelectableFragment {

    @BindView(R.id.fragment_common_questions_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_toolbar_titleTV)
    TextView mToolbarTitle;
    @BindView(R.id.fragment_common_questions_expandableListView)
    ExpandableListView mExpandableListView;

    public static CommonQuestionsFragment newInstance() {
        return new CommonQuestionsFragment();
    }

    @Override
    protected String getName() {
        return CommonQuestionsFragment.class.getSimpleName();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_common_questions, container, false);
        // Binding must come before setupToolbar, which writes into the bound toolbar and title
        // views.
        ButterKnife.bind(this, view);
        setupToolbar();

        // setup the expandable listview
        final CustomExpandableListAdapter expandableListAdapter = new CustomExpandableListAdapter();
        mExpandableListView.setAdapter(expandableListAdapter);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Reads the adapter back from the list instead of using the local one; the null
                // check covers a list with no adapter set.
                CustomExpandableListAdapter listAdapter = (CustomExpandableListAdapter) mExpandableListView.getExpandableListAdapter();
                if (listAdapter != null) {
                    // Collapses every other group so only the newly expanded one stays open;
                    // expanding group 2 of 4 collapses groups 0, 1 and 3.
                    for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                        if (i != groupPosition) {
                            mExpandableListView.collapseGroup(i);
                        }
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onSelected() {
        setupToolbar();
    }

    private void setupToolbar() {
        setupDefaultToolbar(mToolbar, true);
        mToolbarTitle.setText(R.string.common_questions_answers);
    }

    /**
     * Adapter over a map from group title to its child texts. Group positions index a title list
     * copied from the map's keys, so group order follows the map's key iteration order and stays
     * fixed for the life of this adapter.
     */
    private class CustomExpandableListAdapter extends BaseExpandableListAdapter {

        private HashMap<String, List<String>> expandableListDetail;
        private List<String> expandableListTitle;

        CustomExpandableListAdapter() {
            expandableListDetail = ExpandableListData.getData();
            expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
        }

        @Override
        public Object getChild(int listPosition, int expandedListPosition) {
            // Looks up the group's title first, then takes the child at that index in the title's
            // list.
            return expandableListDetail.get(expandableListTitle.get(listPosition))
                    .get(expandedListPosition);
        }

        @Override
        public long getChildId(int listPosition, int expandedListPosition) {
            // Child ids are only the position within the group, so the same id appears in
            // different groups; hasStableIds reports false.
            return expandedListPosition;
        }

        @Override
        public View getChildView(int listPosition, final int expandedListPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            String expandedListText = (String) getChild(listPosition, expandedListPosition);
            // A new row is inflated only when the list offers no recycled view. The row root is
            // cast to TextView, so the layout's root must be one.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_expandable_header, parent, false);
            }
            TextView expandedListTextView = (TextView) convertView;
            expandedListTextView.setText(expandedListText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int listPosition) {
            return expandableListDetail.get(expandableListTitle.get(listPosition)).size();
        }

        @Override
        public Object getGroup(int listPosition) {
            return expandableListTitle.get(listPosition);
        }

        @Override
        public int getGroupCount() {
            return expandableListTitle.size();
        }

        @Override
        public long getGroupId(int listPosition) {
            return listPosition;
        }

        @Override
        public View getGroupView(int listPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String listTitle = (String) getGroup(listPosition);
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_expandable_item, parent, false);
            }
            // Typeface and text are set on every call because recycled views are reused for other
            // groups.
            TextView listTitleTextView = (TextView) convertView;
            listTitleTextView.setTypeface(null, Typeface.BOLD);
            listTitleTextView.setText(listTitle);
            // Both branches set the background and text color, because a recycled view may still
            // carry the expanded look of a different group. Expanded headers get a fixed
            // background color and white text, while collapsed ones use the colorWhiteOff and
            // darkGray resources.
            if (isExpanded) {
                listTitleTextView.setBackgroundColor(Color.parseColor("#334f8e"));
                listTitleTextView.setTextColor(getResources().getColor(
                        android.R.color.white));
            } else {
                listTitleTextView.setBackgroundResource(R.color.colorWhiteOff);
                listTitleTextView.setTextColor(getResources().getColor(R.color.darkGray));
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int listPosition, int expandedListPosition) {
            // Returning true lets taps on answer rows reach child click handling.
            return true;
        }
    }
}
