/*
 * Starts embedded TomEE once for the class on a random HTTP port, deploys the classpath as web app
 * /app with src/main/webapp, and fetches /app/transactional into page before any test runs. Each
 * test finds one TxType section by its header line and checks three values from it: the result
 * with no transaction, the caller's transaction key and the result inside that transaction. All
 * checks are on text: "null" means no transaction, a class-name prefix means the call was refused,
 * and equal or differing keys tell whether the bean joined the caller or ran in a new transaction.
 */
package examples.cdi.cdi11.transactional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Serves the web app in TomEE embedded and reads each TxType's two results off its page.
 */
public class TransactionalServletTest {

  private static Container container;
  private static String page;

  @BeforeClass
  public static void start() throws Exception {
    container = new Container(new Configuration().randomHttpPort());
    container.deployClasspathAsWebApp("/app", new File("src/main/webapp"));
    URL url = new URL("http://localhost:" + container.getConfiguration().getHttpPort()
        + "/app/transactional");
    try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
      // With \A as the delimiter the whole response is read as one token.
      page = scanner.useDelimiter("\\A").next();
    }
  }

  @AfterClass
  public static void stop() throws Exception {
    container.close();
  }

  /**
   * The outside result, the caller's key and the inside result of the mode's section.
   */
  private static String[] results(String mode) {
    // A blank line, i.e. two line breaks in a row, separates sections; \R also matches \r\n from
    // println.
    for (String section : page.split("\\R\\R")) {
      String[] lines = section.split("\\R");
      if (lines[0].equals("Transactional.TxType " + mode)) {
        // Line indexes follow the servlet's order: 0 name, 1 outside text, 2 outer result, 3
        // inside text, 4 caller key, 5 inner result.
        String caller = lines[4].substring("caller: ".length());
        // A "null" caller key would mean begin left no transaction, which makes the key
        // comparisons meaningless.
        assertNotEquals("null", caller);
        return new String[] {lines[2].substring("result: ".length()), caller,
            lines[5].substring("result: ".length())};
      }
    }
    throw new AssertionError(mode + " missing from " + page);
  }

  @Test
  public void mandatory() {
    String[] r = results("MANDATORY");
    assertTrue(r[0].startsWith("javax.transaction.TransactionRequiredException"));
    // An inner result equal to the caller's key means the bean ran in the caller's transaction.
    assertEquals(r[1], r[2]);
  }

  @Test
  public void never() {
    String[] r = results("NEVER");
    assertEquals("null", r[0]);
    assertTrue(r[2].startsWith("javax.transaction.InvalidTransactionException"));
  }

  @Test
  public void notSupported() {
    String[] r = results("NOT_SUPPORTED");
    assertEquals("null", r[0]);
    assertEquals("null", r[2]);
  }

  @Test
  public void required() {
    String[] r = results("REQUIRED");
    assertTrue(r[0].startsWith("[Xid:"));
    assertEquals(r[1], r[2]);
  }

  @Test
  public void requiresNew() {
    String[] r = results("REQUIRES_NEW");
    assertTrue(r[0].startsWith("[Xid:"));
    assertTrue(r[2].startsWith("[Xid:"));
    // Differing keys mean the bean ran in a transaction other than the caller's.
    assertNotEquals(r[1], r[2]);
  }

  @Test
  public void supports() {
    String[] r = results("SUPPORTS");
    assertEquals("null", r[0]);
    assertEquals(r[1], r[2]);
  }
}
