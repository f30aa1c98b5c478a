/*
 * Stand-in for the outside XMLtp tree parser, which no registry serves: written from the game's
 * callers only. One node of the parsed tree.
 */
package XMLtp;

public interface Element
{
  void addAttrib(String name, String value) throws IllegalAttrib;

  void addChild(Element child) throws IllegalChild;

  /** Character data of the element. */
  void addValue(String text);

  /** Called when the element ends, before it is handed to its parent. */
  void close();
}
