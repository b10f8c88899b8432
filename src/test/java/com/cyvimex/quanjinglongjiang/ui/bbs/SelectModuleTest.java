package com.cyvimex.quanjinglongjiang.ui.bbs;

import android.widget.ListView;
import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SelectModuleActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SelectModuleTest extends AppTest {
    @Test
    public void showsFollowedGroupThenCategoriesWithAllBoards() {
        SelectModuleActivity activity = start(SelectModuleActivity.class);
        ListView left = activity.findViewById(R.id.liv_module);
        ListView right = activity.findViewById(R.id.liv_module_child);
        waitFor(() -> left.getAdapter().getCount() == 4);
        assertEquals("我的关注", ((TextView) left.getAdapter().getView(0, null, left).findViewById(R.id.txt_module_name)).getText().toString());
        assertEquals(10, right.getAdapter().getCount());
        TextView firstBoard = right.getAdapter().getView(0, null, right).findViewById(R.id.txt_child_name);
        assertEquals("美食", firstBoard.getText().toString());
    }
}
