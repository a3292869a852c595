/*
 * Lays out a fixed set of named views for a screen of the given width and height, placing each as
 * fractions of those two sizes. Most positions are plain products such as 0.9 × height, but
 * several views are placed just below another view by reading that view's top and height back from
 * the map. Those reads make the order of the statements matter: a view that is read must already
 * have its final top and height set higher up. Every (int) cast truncates, so results round down
 * to whole pixels.
 */
package marco.thief.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_thifs{
/**
 * Each key used here must be present in the map, because a missing key makes get return null and
 * the chained setter call then throws a NullPointerException.
 */
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
// The image view fills the bottom 10% strip, from 0.9 × height down to the bottom edge, which is
// the space the panels (0.9 × height tall) leave free.
views.get("imageview1").setLeft((int)(0.1d*width));
views.get("imageview1").setTop((int)(0.9d*height));
views.get("imageview1").setHeight((int)(0.1d*height));
views.get("imageview1").setWidth((int)(0.8d*width));
// Only the size of the panels is set here, so their left and top stay at whatever they were before
// this call.
views.get("panel1").setHeight((int)(0.9d*height));
views.get("panel1").setWidth((int)(1d*width));
views.get("panel2").setHeight((int)(0.9d*height));
views.get("panel2").setWidth((int)(1d*width));
views.get("panel3").setHeight((int)(0.9d*height));
views.get("panel3").setWidth((int)(1d*width));
views.get("panel4").setHeight((int)(0.9d*height));
views.get("panel4").setWidth((int)(1d*width));
views.get("panel5").setHeight((int)(0.9d*height));
views.get("panel5").setWidth((int)(1d*width));
views.get("label1").setTop((int)(0));
views.get("label1").setLeft((int)(0));
views.get("label1").setHeight((int)(0.5d*height));
views.get("label1").setWidth((int)(1d*width));
views.get("label2").setTop((int)(0));
views.get("label2").setLeft((int)(0));
views.get("label2").setHeight((int)(0.1d*height));
views.get("label2").setWidth((int)(1d*width));
views.get("label3").setLeft((int)(0));
views.get("label3").setTop((int)(0.05d*height));
views.get("label3").setHeight((int)(0.1d*height));
views.get("label3").setWidth((int)(1d*width));
// The images take their height from width, like their width, so each one stays square; on a 600 ×
// 1000 screen each is 180 × 180.
views.get("image1").setLeft((int)(0.15d*width));
views.get("image1").setTop((int)(0.1d*height));
views.get("image1").setHeight((int)(0.3d*width));
views.get("image1").setWidth((int)(0.3d*width));
views.get("image2").setLeft((int)(0.55d*width));
views.get("image2").setTop((int)(0.1d*height));
views.get("image2").setHeight((int)(0.3d*width));
views.get("image2").setWidth((int)(0.3d*width));
views.get("image3").setLeft((int)(0.15d*width));
// This reads image1's top and height, which are set just above, so it must stay after them; with
// width 600 and height 1000, the top is 100 + 180 + 20 = 300.
views.get("image3").setTop((int)(0+views.get("image1").getTop()+views.get("image1").getHeight()+0.02d*height));
views.get("image3").setHeight((int)(0.3d*width));
views.get("image3").setWidth((int)(0.3d*width));
views.get("image4").setLeft((int)(0.55d*width));
views.get("image4").setTop((int)(0+views.get("image2").getTop()+views.get("image2").getHeight()+0.02d*height));
views.get("image4").setHeight((int)(0.3d*width));
views.get("image4").setWidth((int)(0.3d*width));
views.get("image5").setLeft((int)(0.15d*width));
views.get("image5").setTop((int)(0+views.get("image3").getTop()+views.get("image3").getHeight()+0.02d*height));
views.get("image5").setHeight((int)(0.3d*width));
views.get("image5").setWidth((int)(0.3d*width));
views.get("image6").setLeft((int)(0.55d*width));
views.get("image6").setTop((int)(0+views.get("image4").getTop()+views.get("image4").getHeight()+0.02d*height));
views.get("image6").setHeight((int)(0.3d*width));
views.get("image6").setWidth((int)(0.3d*width));
// Buttons 2 and 3 sit 0.02 × height below label2; with height 1000 that is 0 + 100 + 20 = 120.
views.get("button2").setTop((int)(0+views.get("label2").getTop()+views.get("label2").getHeight()+0.02d*height));
views.get("button3").setTop((int)(0+views.get("label2").getTop()+views.get("label2").getHeight()+0.02d*height));
// Subtracting 0.1 × height, which is half of the 0.2 × height button width, centres the button on
// the quarter line; with 600 × 1000 the left is 150 − 100 = 50, so the centre is at 150.
views.get("button2").setLeft((int)(0.25d*width-0.1d*height));
views.get("button5").setLeft((int)(0.25d*width-0.1d*height));
views.get("button6").setLeft((int)(0.25d*width-0.1d*height));
views.get("button3").setLeft((int)(0.75d*width-0.1d*height));
views.get("button4").setLeft((int)(0.75d*width-0.1d*height));
views.get("button7").setLeft((int)(0.75d*width-0.1d*height));
views.get("button1").setLeft((int)(0.5d*width-0.1d*height));
// The result is 0.5 × height, so a 0.2 × height button spans 0.5 to 0.7 of the height.
views.get("button1").setTop((int)(0.7d*height-0.2d*height));
// With label3 at 0.05 × height and 0.1 × height tall, plus a 0.1 × height gap, buttons 9 and 10
// start at 0.25 × height.
views.get("button9").setTop((int)(0+views.get("label3").getTop()+views.get("label3").getHeight()+0.1d*height));
views.get("button10").setTop((int)(0+views.get("label3").getTop()+views.get("label3").getHeight()+0.1d*height));
views.get("button9").setLeft((int)(0.25d*width-0.1d*height));
// Button 11 starts 0.3 × height below button 9's top, which leaves a 0.1 × height gap under the
// 0.2 × height button.
views.get("button11").setTop((int)(0+views.get("button9").getTop()+0.3d*height));
views.get("button11").setLeft((int)(0.25d*width-0.1d*height));
views.get("button10").setLeft((int)(0.75d*width-0.1d*height));
views.get("button12").setLeft((int)(0.75d*width-0.1d*height));
views.get("button12").setTop((int)(0+views.get("button10").getTop()+0.3d*height));
views.get("button1").setHeight((int)(0.2d*height));
views.get("button2").setHeight((int)(0.2d*height));
views.get("button3").setHeight((int)(0.2d*height));
views.get("button4").setHeight((int)(0.2d*height));
views.get("button5").setHeight((int)(0.2d*height));
views.get("button6").setHeight((int)(0.2d*height));
views.get("button7").setHeight((int)(0.2d*height));
views.get("button9").setHeight((int)(0.2d*height));
views.get("button10").setHeight((int)(0.2d*height));
views.get("button11").setHeight((int)(0.2d*height));
views.get("button12").setHeight((int)(0.2d*height));
views.get("button1").setWidth((int)(0.2d*height));
views.get("button2").setWidth((int)(0.2d*height));
views.get("button3").setWidth((int)(0.2d*height));
views.get("button4").setWidth((int)(0.2d*height));
views.get("button5").setWidth((int)(0.2d*height));
views.get("button6").setWidth((int)(0.2d*height));
views.get("button7").setWidth((int)(0.2d*height));
views.get("button9").setWidth((int)(0.2d*height));
views.get("button10").setWidth((int)(0.2d*height));
views.get("button11").setWidth((int)(0.2d*height));
views.get("button12").setWidth((int)(0.2d*height));
// This stacking reads the button heights, so it must stay after they are set to 0.2 × height
// above; with height 1000, button5 is at 120 + 200 + 10 = 330 and button6 at 540.
views.get("button5").setTop((int)(0+views.get("button2").getTop()+views.get("button2").getHeight()+0.01d*height));
views.get("button4").setTop((int)(0+views.get("button3").getTop()+views.get("button3").getHeight()+0.01d*height));
views.get("button6").setTop((int)(0+views.get("button5").getTop()+views.get("button5").getHeight()+0.01d*height));
views.get("button7").setTop((int)(0+views.get("button4").getTop()+views.get("button4").getHeight()+0.01d*height));
views.get("label2").setHeight((int)(0.1d*height));
// The radio buttons form a two-column grid at 0.2 and 0.6 of the width, in rows at 0.15, 0.4 and
// 0.65 of the height.
views.get("radiobutton1").setLeft((int)(0.2d*width));
views.get("radiobutton2").setLeft((int)(0.6d*width));
views.get("radiobutton3").setLeft((int)(0.2d*width));
views.get("radiobutton4").setLeft((int)(0.6d*width));
views.get("radiobutton5").setLeft((int)(0.2d*width));
views.get("radiobutton6").setLeft((int)(0.6d*width));
views.get("radiobutton1").setTop((int)(0.15d*height));
views.get("radiobutton2").setTop((int)(0.15d*height));
views.get("radiobutton3").setTop((int)(0.4d*height));
views.get("radiobutton4").setTop((int)(0.4d*height));
views.get("radiobutton5").setTop((int)(0.65d*height));
views.get("radiobutton6").setTop((int)(0.65d*height));
views.get("radiobutton1").setWidth((int)(0.2d*width));
views.get("radiobutton2").setWidth((int)(0.2d*width));
views.get("radiobutton3").setWidth((int)(0.2d*width));
views.get("radiobutton4").setWidth((int)(0.2d*width));
views.get("radiobutton5").setWidth((int)(0.2d*width));
views.get("radiobutton6").setWidth((int)(0.2d*width));
views.get("radiobutton1").setHeight((int)(0.1d*height));
views.get("radiobutton2").setHeight((int)(0.1d*height));
views.get("radiobutton3").setHeight((int)(0.1d*height));
views.get("radiobutton4").setHeight((int)(0.1d*height));
views.get("radiobutton5").setHeight((int)(0.1d*height));
views.get("radiobutton6").setHeight((int)(0.1d*height));

}
}
