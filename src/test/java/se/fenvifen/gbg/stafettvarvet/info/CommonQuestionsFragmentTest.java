/*
 * Checks the common-questions screen shown inside the info tab. Its expandable list mirrors
 * ExpandableListData in insertion order, opening one question closes the previous one, and the
 * toolbar title names the screen. The fragment is pushed through MainFragment.showFragment rather
 * than reached by tapping a row in the info list.
 */
package se.fenvifen.gbg.stafettvarvet.info;

import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import se.fenvifen.gbg.stafettvarvet.AppRun;
import se.fenvifen.gbg.stafettvarvet.R;
import se.fenvifen.gbg.stafettvarvet.main.MainActivity;
import se.fenvifen.gbg.stafettvarvet.main.MainFragment;
import se.fenvifen.gbg.stafettvarvet.utils.ExpandableListData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonQuestionsFragmentTest {

    @Test
    public void listsTheQuestionsAndOpensOneAnswerAtATime() {
        MainActivity activity = AppRun.startMain();
        MainFragment infoTab = null;
        // The info tab is the fragment implementing InfoFragmentHolder. It is cast to MainFragment
        // to reach showFragment; if several fragments match, the last one is used.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfoFragmentHolder) {
                infoTab = (MainFragment) fragment;
            }
        }
        CommonQuestionsFragment questions = CommonQuestionsFragment.newInstance();
        infoTab.showFragment(questions);
        AppRun.settle();

        ExpandableListView list = questions.getView().findViewById(R.id.fragment_common_questions_expandableListView);
        List<String> expected = new ArrayList<>(ExpandableListData.getData().keySet());
        // At least two questions are needed for the one-open-at-a-time check below.
        assertTrue(expected.size() > 1);
        assertEquals(expected.size(), list.getExpandableListAdapter().getGroupCount());
        assertEquals(expected.get(0), list.getExpandableListAdapter().getGroup(0));

        // Expanding group 1 must collapse group 0, so the list keeps only one answer open at a
        // time.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
        // Each question holds a single answer, stored as child 0 of its group.
        assertEquals(ExpandableListData.getData().get(expected.get(1)).get(0),
                list.getExpandableListAdapter().getChild(1, 0));
        assertEquals(activity.getString(R.string.common_questions_answers),
                ((TextView) questions.getView().findViewById(R.id.layout_toolbar_titleTV)).getText().toString());
    }
}
