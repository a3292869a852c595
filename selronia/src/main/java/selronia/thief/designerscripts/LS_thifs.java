/*
 * Sizes and places a fixed set of named views from the parent's width and height in pixels and a
 * scale factor, writing each result into the view found in the map under that name. Most lengths
 * are fractions of height or width. Some positions are built from a view set earlier, so the order
 * of statements matters: any top or height a later line reads must already hold its final value.
 * Each int cast truncates toward zero, and a name missing from the map makes get return null and
 * the call throw.
 */
package selronia.thief.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_thifs{

/**
 * Example with width 480, height 800, scale 1, used in the notes below: imageview1 gets height 125
 * (0.15625 × 800), width 480, left 0 and top 675.
 */
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
views.get("imageview1").setHeight((int) ((0.15625)*height));
views.get("imageview1").setWidth((int) ((1.0d)*width));
views.get("imageview1").setLeft((int) ((50d/100*width)-(views.get("imageview1").getWidth()/2d)));
views.get("imageview1").setTop((int) ((1.0d)*height-(views.get("imageview1").getHeight())));
// All five panels fill the whole area; none gets a left or top here.
views.get("panel1").setHeight((int) ((1.0d)*height));
views.get("panel1").setWidth((int) ((1.0d)*width));
views.get("panel2").setHeight((int) ((1.0d)*height));
views.get("panel2").setWidth((int) ((1.0d)*width));
views.get("panel3").setHeight((int) ((1.0d)*height));
views.get("panel3").setWidth((int) ((1.0d)*width));
views.get("panel4").setHeight((int) ((1.0d)*height));
views.get("panel4").setWidth((int) ((1.0d)*width));
views.get("panel5").setHeight((int) ((1.0d)*height));
views.get("panel5").setWidth((int) ((1.0d)*width));
// Label tops are 50 scaled units rather than a fraction, so at scale 2 they sit 100 pixels down.
views.get("label1").setTop((int) ((50d * scale)));
views.get("label1").setLeft((int) ((0d)));
views.get("label1").setHeight((int) ((50d/100*height)));
views.get("label1").setWidth((int) ((1.0d)*width));
views.get("label2").setTop((int) ((50d * scale)));
views.get("label2").setLeft((int) ((0d)));
views.get("label2").setHeight((int) ((10d/100*height)));
views.get("label2").setWidth((int) ((1.0d)*width));
views.get("label3").setLeft((int) ((0d)));
views.get("label3").setTop((int) ((50d * scale)));
views.get("label3").setHeight((int) ((10d/100*height)));
views.get("label3").setWidth((int) ((1.0d)*width));
// Images are squares with side 25% of height, so their size follows height alone. Left-column
// images end at 48% of width and right-column ones start at 52%, leaving a 4% gap. Example: side
// 200, left 230.4 − 200 = 30 after truncation; image2 left 249.
views.get("image1").setLeft((int) ((48d/100*width)-(25d/100*height)));
views.get("image1").setTop((int) ((10d/100*height)));
views.get("image1").setHeight((int) ((25d/100*height)));
views.get("image1").setWidth((int) ((25d/100*height)));
views.get("image2").setLeft((int) ((52d/100*width)));
views.get("image2").setTop((int) ((10d/100*height)));
views.get("image2").setHeight((int) ((25d/100*height)));
views.get("image2").setWidth((int) ((25d/100*height)));
views.get("image3").setLeft((int) ((48d/100*width)-(25d/100*height)));
// Each row sits 2% of height below the one above: image3 top = 80 + 200 + 16 = 296, and image5 top
// = 296 + 200 + 16 = 512.
views.get("image3").setTop((int) (((views.get("image1").getTop())+(views.get("image1").getHeight())+(2d/100*height))));
views.get("image3").setHeight((int) ((25d/100*height)));
views.get("image3").setWidth((int) ((25d/100*height)));
views.get("image4").setLeft((int) ((52d/100*width)));
views.get("image4").setTop((int) (((views.get("image2").getTop())+(views.get("image2").getHeight())+(2d/100*height))));
views.get("image4").setHeight((int) ((25d/100*height)));
views.get("image4").setWidth((int) ((25d/100*height)));
views.get("image5").setLeft((int) ((48d/100*width)-(25d/100*height)));
views.get("image5").setTop((int) (((views.get("image3").getTop())+(views.get("image3").getHeight())+(2d/100*height))));
views.get("image5").setHeight((int) ((25d/100*height)));
views.get("image5").setWidth((int) ((25d/100*height)));
views.get("image6").setLeft((int) ((52d/100*width)));
views.get("image6").setTop((int) (((views.get("image4").getTop())+(views.get("image4").getHeight())+(2d/100*height))));
views.get("image6").setHeight((int) ((25d/100*height)));
views.get("image6").setWidth((int) ((25d/100*height)));
views.get("button2").setTop((int) (((views.get("label2").getTop())+(views.get("label2").getHeight())+(2d/100*height))));
views.get("button3").setTop((int) (((views.get("label2").getTop())+(views.get("label2").getHeight())+(2d/100*height))));
views.get("button2").setLeft((int) ((25d/100*width)-(10d/100*height)));
views.get("button5").setLeft((int) ((25d/100*width)-(10d/100*height)));
views.get("button6").setLeft((int) ((25d/100*width)-(10d/100*height)));
views.get("button3").setLeft((int) ((75d/100*width)-(10d/100*height)));
views.get("button4").setLeft((int) ((75d/100*width)-(10d/100*height)));
views.get("button7").setLeft((int) ((75d/100*width)-(10d/100*height)));
views.get("button1").setLeft((int) ((50d/100*width)-(10d/100*height)));
// Places button1 above imageview1: its top minus 15% of height as a gap, minus 20% as button1's
// own height: 675 − 120 − 160 = 395.
views.get("button1").setTop((int) (((views.get("imageview1").getTop())-(15d/100*height)-(20d/100*height))));
views.get("button9").setTop((int) (((views.get("label3").getTop())+(views.get("label3").getHeight())+(10d/100*height))));
views.get("button10").setTop((int) (((views.get("label3").getTop())+(views.get("label3").getHeight())+(10d/100*height))));
views.get("button9").setLeft((int) ((25d/100*width)-(10d/100*height)));
// Adds 30% of height to button9's top, which is its 20% height plus a 10% gap.
views.get("button11").setTop((int) (((views.get("button9").getTop())+(30d/100*height))));
views.get("button11").setLeft((int) ((25d/100*width)-(10d/100*height)));
views.get("button10").setLeft((int) ((75d/100*width)-(10d/100*height)));
views.get("button12").setLeft((int) ((75d/100*width)-(10d/100*height)));
views.get("button12").setTop((int) (((views.get("button10").getTop())+(30d/100*height))));
views.get("button1").setHeight((int) ((20d/100*height)));
views.get("button2").setHeight((int) ((20d/100*height)));
views.get("button3").setHeight((int) ((20d/100*height)));
views.get("button4").setHeight((int) ((20d/100*height)));
views.get("button5").setHeight((int) ((20d/100*height)));
views.get("button6").setHeight((int) ((20d/100*height)));
views.get("button7").setHeight((int) ((20d/100*height)));
views.get("button9").setHeight((int) ((20d/100*height)));
views.get("button10").setHeight((int) ((20d/100*height)));
views.get("button11").setHeight((int) ((20d/100*height)));
views.get("button12").setHeight((int) ((20d/100*height)));
views.get("button1").setWidth((int) ((20d/100*height)));
views.get("button2").setWidth((int) ((20d/100*height)));
views.get("button3").setWidth((int) ((20d/100*height)));
views.get("button4").setWidth((int) ((20d/100*height)));
views.get("button5").setWidth((int) ((20d/100*height)));
views.get("button6").setWidth((int) ((20d/100*height)));
views.get("button7").setWidth((int) ((20d/100*height)));
views.get("button9").setWidth((int) ((20d/100*height)));
views.get("button10").setWidth((int) ((20d/100*height)));
views.get("button11").setWidth((int) ((20d/100*height)));
views.get("button12").setWidth((int) ((20d/100*height)));
// Stacks each column with a 1% gap: button5 top = 146 + 160 + 8 = 314, and button6 top = 314 + 160
// + 8 = 482.
views.get("button5").setTop((int) (((views.get("button2").getTop())+(views.get("button2").getHeight())+(1d/100*height))));
views.get("button4").setTop((int) (((views.get("button3").getTop())+(views.get("button3").getHeight())+(1d/100*height))));
views.get("button6").setTop((int) (((views.get("button5").getTop())+(views.get("button5").getHeight())+(1d/100*height))));
views.get("button7").setTop((int) (((views.get("button4").getTop())+(views.get("button4").getHeight())+(1d/100*height))));
views.get("label2").setHeight((int) ((10d/100*height)));
// Radio buttons form two columns starting at 15% and 55% of width, each 30% wide with 10% between
// them, and three rows at 15%, 40% and 65% of height, each 10% tall.
views.get("radiobutton1").setLeft((int) ((15d/100*width)));
views.get("radiobutton2").setLeft((int) ((55d/100*width)));
views.get("radiobutton3").setLeft((int) ((15d/100*width)));
views.get("radiobutton4").setLeft((int) ((55d/100*width)));
views.get("radiobutton5").setLeft((int) ((15d/100*width)));
views.get("radiobutton6").setLeft((int) ((55d/100*width)));
views.get("radiobutton1").setTop((int) ((15d/100*height)));
views.get("radiobutton2").setTop((int) ((15d/100*height)));
views.get("radiobutton3").setTop((int) ((40d/100*height)));
views.get("radiobutton4").setTop((int) ((40d/100*height)));
views.get("radiobutton5").setTop((int) ((65d/100*height)));
views.get("radiobutton6").setTop((int) ((65d/100*height)));
views.get("radiobutton1").setWidth((int) ((30d/100*width)));
views.get("radiobutton2").setWidth((int) ((30d/100*width)));
views.get("radiobutton3").setWidth((int) ((30d/100*width)));
views.get("radiobutton4").setWidth((int) ((30d/100*width)));
views.get("radiobutton5").setWidth((int) ((30d/100*width)));
views.get("radiobutton6").setWidth((int) ((30d/100*width)));
views.get("radiobutton1").setHeight((int) ((10d/100*height)));
views.get("radiobutton2").setHeight((int) ((10d/100*height)));
views.get("radiobutton3").setHeight((int) ((10d/100*height)));
views.get("radiobutton4").setHeight((int) ((10d/100*height)));
views.get("radiobutton5").setHeight((int) ((10d/100*height)));
views.get("radiobutton6").setHeight((int) ((10d/100*height)));
}
}
