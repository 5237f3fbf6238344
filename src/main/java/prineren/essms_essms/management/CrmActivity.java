/*
 * Dashboard activity that links its tiles to detail screens and runs five collapsible sections.
 * onCreate first calls detailComponent and initComponent, then sets the header title and attaches
 * a click listener to each remaining tile; every tile starts its screen through an explicit Intent
 * with no extras. Each section has an arrow ImageButton, a hide control and an expandable view.
 * Both controls call the same toggle method with the arrow, so the arrow's rotation is the only
 * open/closed state. toggleArrow reads and animates that rotation, and the toggle method then
 * either expands the view and scrolls to it or collapses it.
 */
package prineren.essms_essms.management;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.utils.Tools;
import prineren.essms_essms.utils.ViewAnimation;

public class CrmActivity extends AppCompatActivity {


    /**
     * Tiles on the dashboard; each is looked up in onCreate or detailComponent and given a
     * listener that opens one activity.
     */
    LinearLayout today_record, total_employesssw1, admission, registration, total_present, total_absent,
            total_employesss, total_student_present, total_student_absent, total_students;

    /**
     * Arrow buttons, one per section; their rotation, read by toggleArrow, records whether the
     * section was last opened or closed.
     */
    private ImageButton bt_toggle_text, bt_toggle_input, bt_toggle_input2, bt_toggle_input23, bt_toggle_input24;
    TextView txt_title,continuesabsentstaff;
    /**
     * Expandable views, paired by suffix with the arrows above: _text, _input, _input2, _input23
     * and _input24.
     */
    private View lyt_expand_text, lyt_expand_input, lyt_expand_input2, lyt_expand_input23, lyt_expand_input24;

    /**
     * The hide controls for the last three sections are ImageViews and the first two are Buttons;
     * each one only forwards to the matching toggle method.
     */
    ImageView bt_hide_input2, bt_hide_input23, bt_hide_input24;
    private Button bt_hide_text, bt_hide_input, bt_save_input;
    /**
     * Scroll container the expand callbacks use to bring the opened section into view; assigned at
     * the end of initComponent.
     */
    private NestedScrollView nested_scroll_view;

    private View parent_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm);

        // These lookups and the two setup calls must come after setContentView, because
        // findViewById searches the layout it inflated.
        parent_view = findViewById(android.R.id.content);
        detailComponent();
        initComponent();



        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("MIS Dashboard");

        // Each tile lookup below must find a view in activity_crm, or the setOnClickListener call
        // that follows throws a NullPointerException.
        total_employesssw1 = (LinearLayout) findViewById(R.id.total_employesssw1);
        total_employesssw1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CrmActivity.this is needed because a plain this here would be the anonymous
                // OnClickListener, not a Context.
                Intent intent = new Intent(CrmActivity.this, StudentContinuesAblsent.class);
                startActivity(intent);
            }
        });

        admission = (LinearLayout)findViewById(R.id.admission);
        admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, Admission.class);
                startActivity(intent);
            }
        });

        registration = (LinearLayout)findViewById(R.id.registration);
        registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, Registration.class);
                startActivity(intent);
            }
        });

        total_present =(LinearLayout) findViewById(R.id.total_present);
        total_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, PresentStaff.class);
                startActivity(intent);
            }
        });

        total_absent = (LinearLayout)findViewById(R.id.total_absent);
        total_absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, AbsentStaff.class);
                startActivity(intent);
            }
        });

        total_employesss = (LinearLayout)findViewById(R.id.total_employesss);
        total_employesss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, TotalEmployee.class);
                startActivity(intent);
            }
        });

        total_student_present =(LinearLayout) findViewById(R.id.total_student_present);
        total_student_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, TotalStudentPresent.class);
                startActivity(intent);
            }
        });


        total_student_absent = (LinearLayout)findViewById(R.id.total_student_absent);
        total_student_absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, TotalStudentAbsent.class);
                startActivity(intent);
            }
        });

        total_students= (LinearLayout)findViewById(R.id.total_students);
        total_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, TotalStudents.class);
                startActivity(intent);
            }
        });



        // Unlike the tiles, this entry point is a TextView, but it opens its screen the same way.
        continuesabsentstaff = (TextView) findViewById(R.id.continuesabsentstaff);
        continuesabsentstaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, StaffContinuoslyAbsent.class);
                startActivity(intent);
            }
        });


    }




    /**
     * Sets up only the today_record tile, which opens EnquiryActivity; onCreate calls it before
     * initComponent.
     */
    private void detailComponent()
    {
        today_record = (LinearLayout) findViewById(R.id.today_record);
        today_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmActivity.this, EnquiryActivity.class);
                startActivity(intent);
            }
        });

    }



    /**
     * Sets up the five sections in turn. Each gets its arrow, hide control and expandable view, an
     * initial visibility, and two listeners that call the same toggle method with the arrow.
     */
    private void initComponent() {
        bt_toggle_text = (ImageButton) findViewById(R.id.bt_toggle_text);
        bt_hide_text = (Button) findViewById(R.id.bt_hide_text);
        lyt_expand_text = (View) findViewById(R.id.lyt_expand_text);
        // The text and input sections start visible and the other three start GONE; the toggle
        // methods never read this visibility, only the arrow rotation.
        lyt_expand_text.setVisibility(View.VISIBLE);

        bt_toggle_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners pass the arrow, not the clicked view, so the hide button also
                // rotates the arrow and the state stays in one place.
                toggleSectionText(bt_toggle_text);
            }
        });
        bt_hide_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionText(bt_toggle_text);
            }
        });


        bt_toggle_input = (ImageButton) findViewById(R.id.bt_toggle_input);
        bt_hide_input = (Button) findViewById(R.id.bt_hide_input);
        lyt_expand_input = (View) findViewById(R.id.lyt_expand_input);
        lyt_expand_input.setVisibility(View.VISIBLE);

        bt_toggle_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput(bt_toggle_input);
            }
        });
        bt_hide_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput(bt_toggle_input);
            }
        });


        bt_toggle_input2 = (ImageButton) findViewById(R.id.bt_toggle_input2);
        bt_hide_input2 = (ImageView) findViewById(R.id.bt_hide_input2);
        lyt_expand_input2 = (View) findViewById(R.id.lyt_expand_input2);
        lyt_expand_input2.setVisibility(View.GONE);

        bt_toggle_input2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput2(bt_toggle_input2);
            }
        });
        bt_hide_input2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput2(bt_toggle_input2);
            }
        });


        bt_toggle_input23 = (ImageButton) findViewById(R.id.bt_toggle_input23);
        bt_hide_input23 = (ImageView) findViewById(R.id.bt_hide_input23);
        lyt_expand_input23 = (View) findViewById(R.id.lyt_expand_input23);
        lyt_expand_input23.setVisibility(View.GONE);

        bt_toggle_input23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput23(bt_toggle_input23);
            }
        });
        bt_hide_input23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput23(bt_toggle_input23);
            }
        });


        bt_toggle_input24 = (ImageButton) findViewById(R.id.bt_toggle_input24);
        bt_hide_input24 = (ImageView) findViewById(R.id.bt_hide_input24);
        lyt_expand_input24 = (View) findViewById(R.id.lyt_expand_input24);
        lyt_expand_input24.setVisibility(View.GONE);

        bt_toggle_input24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput24(bt_toggle_input24);
            }
        });
        bt_hide_input24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSectionInput24(bt_toggle_input24);
            }
        });



        // Assigned after the listeners are attached. This works because it is read only inside the
        // AnimListener callbacks that the toggle methods create, and none of those exist before a
        // click.
        nested_scroll_view = (NestedScrollView) findViewById(R.id.nested_scroll_view);
    }

    /**
     * toggleArrow flips the arrow and returns the new state. True means expand with a callback
     * that scrolls nested_scroll_view to the section; false means collapse without scrolling.
     */
    private void toggleSectionText(View view) {
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(lyt_expand_text, new ViewAnimation.AnimListener() {
                @Override
                public void onFinish() {
                    Tools.nestedScrollTo(nested_scroll_view, lyt_expand_text);
                }
            });
        } else {
            // Collapsing passes no listener, so the scroll position is left where it is.
            ViewAnimation.collapse(lyt_expand_text);

        }
    }

    /**
     * Same steps as toggleSectionText, applied to lyt_expand_input; the remaining toggle methods
     * differ only in the view they animate and scroll to.
     */
    private void toggleSectionInput(View view) {
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(lyt_expand_input, new ViewAnimation.AnimListener() {
                @Override
                public void onFinish() {
                    Tools.nestedScrollTo(nested_scroll_view, lyt_expand_input);
                }
            });
        } else {
            ViewAnimation.collapse(lyt_expand_input);

        }
    }

    /**
     * Same pattern for the third section, which starts GONE, so the first arrow click at rotation
     * 0 expands it.
     */
    private void toggleSectionInput2(View view) {
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(lyt_expand_input2, new ViewAnimation.AnimListener() {
                @Override
                public void onFinish() {
                    Tools.nestedScrollTo(nested_scroll_view, lyt_expand_input2);
                }
            });
        } else {
            ViewAnimation.collapse(lyt_expand_input2);

        }
    }


    /**
     * Fourth section: expands and scrolls to lyt_expand_input23, or collapses it.
     */
    private void toggleSectionInput23(View view) {
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(lyt_expand_input23, new ViewAnimation.AnimListener() {
                @Override
                public void onFinish() {
                    Tools.nestedScrollTo(nested_scroll_view, lyt_expand_input23);
                }
            });
        } else {
            ViewAnimation.collapse(lyt_expand_input23);

        }
    }

    /**
     * Fifth section, lyt_expand_input24, with the same steps.
     */
    private void toggleSectionInput24(View view) {
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(lyt_expand_input24, new ViewAnimation.AnimListener() {
                @Override
                public void onFinish() {
                    Tools.nestedScrollTo(nested_scroll_view, lyt_expand_input24);
                }
            });
        } else {
            ViewAnimation.collapse(lyt_expand_input24);

        }
    }



    /**
     * Decides from the view's current rotation and starts a 200 ms rotation animation. For
     * example, an arrow at 0 degrees animates to 180 and returns true (expand); the next click
     * finds 180, animates back to 0 and returns false (collapse).
     */
    public boolean toggleArrow(View view) {
        // Only an exact 0 counts as closed; a click while the arrow is mid-turn, say at 90
        // degrees, takes the else branch and returns false.
        if (view.getRotation() == 0) {
            // animate() returns at once and the rotation runs over the duration, so getRotation
            // reaches 180 only when the animation ends.
            view.animate().setDuration(200).rotation(180);
            return true;

        } else {
            view.animate().setDuration(200).rotation(0);
            return false;



        }
    }


}
