/*
 * Stand-in for the outside XMLtp tree parser, which no registry serves: written from the game's
 * callers only. Default element: it takes no attributes and no children, and ignores text.
 */
package XMLtp;

public class ElementAdapter implements Element
{
  protected final String elemName;

  public ElementAdapter(String elemName)
  {
    this.elemName = elemName;
  }

  public void addAttrib(String name, String value) throws IllegalAttrib
  {
    throw new IllegalAttrib(name, value);
  }

  public void addChild(Element child) throws IllegalChild
  {
    throw new IllegalChild(child);
  }

  public void addValue(String text)
  {
  }

  public void close()
  {
  }

  @Override
  public String toString()
  {
    return elemName;
  }
}
