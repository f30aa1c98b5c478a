/*
 * Stand-in for the outside XMLtp tree parser, which no registry serves: written from the game's
 * callers only, on the JDK's SAX parser. Each tag is registered with an element class that has a
 * public (String elemName) constructor; process builds the tree and returns its root.
 */
package XMLtp;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLtp_2
{
  private final Map<String, Constructor<? extends Element>> elements = new HashMap<>();
  private Constructor<? extends Element> autoGenerate;

  public XMLtp_2()
  {
  }

  public void addElement(String tag, Class<? extends Element> elementClass)
  {
    try
    {
      elements.put(tag, elementClass.getConstructor(String.class));
    }
    catch (NoSuchMethodException e)
    {
      throw new IllegalArgumentException(elementClass.getName() + " has no (String) constructor", e);
    }
  }

  /** The class created for tags that are not registered. */
  public void setAutoGenerateElement(Class<? extends Element> elementClass) throws NoSuchMethodException
  {
    autoGenerate = elementClass.getConstructor(String.class);
  }

  public Element process(Reader reader) throws IOException, XMLException
  {
    Handler handler = new Handler();
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), handler);
    }
    catch (SAXException e)
    {
      if (e.getException() instanceof XMLException)
        throw (XMLException) e.getException();
      throw new XMLException(e.getMessage(), e);
    }
    catch (ParserConfigurationException e)
    {
      throw new XMLException(e.getMessage(), e);
    }
    return handler.root;
  }

  private Element create(String tag) throws XMLException
  {
    Constructor<? extends Element> constructor = elements.get(tag);
    if (constructor == null)
      constructor = autoGenerate;
    if (constructor == null)
      throw new XMLException("Unknown element <" + tag + ">");
    try
    {
      return constructor.newInstance(tag);
    }
    catch (ReflectiveOperationException e)
    {
      throw new XMLException("Cannot create element <" + tag + ">", e);
    }
  }

  private class Handler extends DefaultHandler
  {
    private final Deque<Element> open = new ArrayDeque<>();
    private final Deque<StringBuilder> texts = new ArrayDeque<>();
    private Element root;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
      try
      {
        Element element = create(qName);
        for (int i = 0; i < attributes.getLength(); i++)
          element.addAttrib(attributes.getQName(i), attributes.getValue(i));
        open.push(element);
        texts.push(new StringBuilder());
      }
      catch (XMLException e)
      {
        throw new SAXException(e);
      }
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
      if (!texts.isEmpty())
        texts.peek().append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
      Element element = open.pop();
      String text = texts.pop().toString();
      if (!text.isBlank())
        element.addValue(text);
      element.close();
      if (open.isEmpty())
      {
        root = element;
        return;
      }
      try
      {
        open.peek().addChild(element);
      }
      catch (XMLException e)
      {
        throw new SAXException(e);
      }
    }
  }
}
