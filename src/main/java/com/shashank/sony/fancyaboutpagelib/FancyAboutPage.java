/*
 * Builds a custom about-page view by inflating a fixed layout into this RelativeLayout and keeping
 * references to the child views it needs: a name and description text, a diagonal cover image, a
 * button and four app name/description pairs. Every constructor runs the same init, so the
 * references are set before any setter can be called. Each public setter pushes one value straight
 * into its child view. Nothing is stored in the class itself, so a value lives only in the view
 * that shows it.
 */
package com.shashank.sony.fancyaboutpagelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.intrusoft.squint.DiagonalView;

public class FancyAboutPage extends RelativeLayout {
    String fburl,linkedinurl,emailurl,githuburl,twitterurl,button_register;
    private TextView nameText, descriptionText,label3Text,label4Text,label5Text;
    TextView appName1Text,appName2Text,appName3Text,appName4Text,appName5Text;
    TextView appDescription1Text,appDescription2Text,appDescription3Text,appDescription4Text,appDescription5Text;
    ImageView img,fb,lin,email,git,tw;
    Button button;
    DiagonalView diagonalView;
    /**
     * Looks up each child by id in the hierarchy that was just inflated. The setters dereference
     * these fields, so every constructor calls this.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root with attach set to true makes the layout's views children of
        // this view, which is why findViewById on this finds them below.
        inflater.inflate(R.layout.activity_fancy_about_page, this, true);
        nameText = findViewById(R.id.name);
        descriptionText = findViewById(R.id.description);
        appDescription1Text=findViewById(R.id.appdescription1);
        appDescription2Text=findViewById(R.id.appdescription2);
        appDescription3Text=findViewById(R.id.appdescription3);
        appDescription4Text=findViewById(R.id.appdescription4);
        diagonalView = findViewById(R.id.background);
        button=findViewById(R.id.button2);
        appName1Text=findViewById(R.id.appname1);
        appName2Text=findViewById(R.id.appname2);
        appName3Text=findViewById(R.id.appname3);
        appName4Text=findViewById(R.id.appname4);
    }

    public FancyAboutPage(Context context) {
        super(context);
        init(context);
    }

    /**
     * Used when the view is declared in an XML layout and inflated from it. attrs are handed to
     * the parent but not read here.
     */
    public FancyAboutPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FancyAboutPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    public void setName(String name){
        nameText.setText(name);
    }

    public void setDescription(String description){
        descriptionText.setText(description);
    }

    /**
     * Takes a colour int, not a resource id, and applies it as the cover's tint.
     */
    public void setCoverTintColor(int coverTintColor){
        diagonalView.setTintColor(coverTintColor);
    }
    /**
     * Takes a drawable resource id, for example R.drawable.cover as passed by the event screen.
     */
    public void setCover(int cover){
        diagonalView.setImageResource(cover);
    }
    public void setAppName1(String name){
        appName1Text.setText(name);
    }
    public void setAppName2(String name){
        appName2Text.setText(name);
    }
    public void setAppName3(String name){
        appName3Text.setText(name);
    }
    public void setAppName4(String name){
        appName4Text.setText(name);
    }
    public void setAppDescription1(String description){
        appDescription1Text.setText(description);
    }
    public void setAppDescription2(String description){
        appDescription2Text.setText(description);
    }
    public void setAppDescription3(String description){
        appDescription3Text.setText(description);
    }
    public void setAppDescription4(String description){
        appDescription4Text.setText(description);
    }
}
