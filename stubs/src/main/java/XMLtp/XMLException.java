/*
 * Stand-in for the outside XMLtp tree parser, which no registry serves: written from the game's
 * callers only. A document that the registered elements do not accept.
 */
package XMLtp;

public class XMLException extends Exception
{
  public XMLException(String message)
  {
    super(message);
  }

  public XMLException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
