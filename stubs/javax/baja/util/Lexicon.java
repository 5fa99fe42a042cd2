// Stand-in for Niagara AX's javax.baja.util.Lexicon (the host API, not the real one): the module's
// texts, read from module.lexicon (key=value lines) beside the class's module.
package javax.baja.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class Lexicon
{
  public static Lexicon make(Class cls)
  {
    Lexicon lex = new Lexicon();
    try (InputStream in = cls.getClassLoader().getResourceAsStream("module.lexicon"))
    {
      lex.texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    return lex;
  }

  /** The text of a key, or null. */
  public String get(String key) { return texts.getProperty(key); }

  /** The text of a key, or the key itself where it has none. */
  public String getText(String key) { return texts.getProperty(key, key); }

  private final Properties texts = new Properties();
}
