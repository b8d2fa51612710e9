/*
 * Shows the list of eight event buttons and hides those that the registered-events flags mark as
 * not joined. The flags arrive as int extras "a" to "h" for Event1 to Event8, and any value other
 * than 1 hides the matching button. Without extras every button stays visible.
 */
package com.syronia.sits.syronia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class EventAct extends AppCompatActivity {

    Button event1Button,event2Button,event3Button,event4Button,event5Button,event6Button,
            event7Button,event8Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_events_all);

        event1Button= findViewById(R.id.Event1);
        event2Button= findViewById(R.id.Event2);
        event3Button= findViewById(R.id.Event3);
        event4Button= findViewById(R.id.Event4);
        event5Button= findViewById(R.id.Event5);
        event6Button= findViewById(R.id.Event6);
        event7Button= findViewById(R.id.Event7);
        event8Button= findViewById(R.id.Event8);

        Bundle bundle = getIntent().getExtras();

        // When extras exist, all eight keys must be present, because each value is cast to Integer
        // and unboxed. AboutActivity always puts all eight.
        if(bundle!=null) {
            int a = (Integer)bundle.get("a");
            int b = (Integer)bundle.get("b");
            int c = (Integer)bundle.get("c");
            int d = (Integer)bundle.get("d");
            int e = (Integer)bundle.get("e");
            int f = (Integer)bundle.get("f");
            int g = (Integer)bundle.get("g");
            int h = (Integer)bundle.get("h");

            // For example, a = 0 hides Event1, while a = 1 leaves it shown.
            if(a!=1)
                event1Button.setVisibility(View.GONE);

            if(b!=1)
                event2Button.setVisibility(View.GONE);

            if(c!=1)
                event3Button.setVisibility(View.GONE);

            if(d!=1)
                event4Button.setVisibility(View.GONE);

            if(e!=1)
                event5Button.setVisibility(View.GONE);

            if(f!=1)
                event6Button.setVisibility(View.GONE);

            if(g!=1)
                event7Button.setVisibility(View.GONE);

            if(h!=1)
                event8Button.setVisibility(View.GONE);


        }

    }
}
