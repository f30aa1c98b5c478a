/*
 * Stand-in for the outside XMLtp tree parser, which no registry serves: written from the game's
 * callers only. A child element that its parent does not take.
 */
package XMLtp;

public class IllegalChild extends XMLException
{
  public IllegalChild(Element child)
  {
    super("Illegal child element " + child);
  }
}
