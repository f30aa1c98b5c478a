/*
 * Stand-in for the outside XMLtp tree parser, which no registry serves: written from the game's
 * callers only. An attribute that its element does not take.
 */
package XMLtp;

public class IllegalAttrib extends XMLException
{
  public IllegalAttrib(String name, String value)
  {
    super("Illegal attribute " + name + "=\"" + value + "\"");
  }
}
