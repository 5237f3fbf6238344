package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.AssignedTask;
import prineren.essms_essms.fragment.MyPendingTask;
import prineren.essms_essms.fragment.MyTeamTask;

/**
 * My Task tile: tasks assigned to the user, the pending ones, and the tasks given to the team.
 * Closing a task from a row restarts MainActivity and finishes this host.
 */
public class MyTask extends TabsActivity {

    public MyTask() {
        super("My Task", "Assigned", "Pending", "Team");
    }

    @Override
    protected Fragment page(int position) {
        switch (position) {
            case 0: return new AssignedTask();
            case 1: return new MyPendingTask();
            default: return new MyTeamTask();
        }
    }
}
