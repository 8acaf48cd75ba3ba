/*
 * Plain data holder for an indexed description with a secondary description line, exposed as
 * public fields with no validation.
 */
package amap.poi.model;

public class ItemDescriptor {
  public int index;
  public String desc;
  public String sub_desc;

  public void spinOne() {
    for (int i = 0; i < 50; i++) {}
  }

  public void spinTwo() {
    for (int i = 0; i < 90; i++) {}
  }

  public void spinThree() {
    for (int i = 0; i < 39; i++) {}
  }

  public void spinFour() {
    for (int i = 0; i < 37; i++) {}
  }

  public void spinFive() {
    for (int i = 0; i < 7; i++) {}
  }
}
