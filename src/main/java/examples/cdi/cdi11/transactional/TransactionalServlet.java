/*
 * Writes a plain-text page with one section for each BeanBase bean the container resolves. Each
 * section holds the bean's name, its outside text and the result of run with no transaction begun
 * here, then its inside text, the key of a transaction begun here and the result of run within it.
 * The transaction is rolled back in a finally block, so nothing commits and each bean gets its own
 * transaction. A blank line ends every section.
 */
package examples.cdi.cdi11.transactional;

import java.io.IOException;
import java.io.PrintWriter;
import javax.annotation.Resource;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.NotSupportedException;
import javax.transaction.SystemException;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.TransactionalException;
import javax.transaction.UserTransaction;

/**
 * The page: runs every bean outside any transaction and inside one begun here, beside its texts.
 */
@WebServlet("/transactional")
public class TransactionalServlet extends HttpServlet {

  @Inject
  private Instance<BeanBase> beans;

  @Resource
  private UserTransaction transaction;

  @Resource
  private TransactionSynchronizationRegistry registry;

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    response.setContentType("text/plain");
    PrintWriter out = response.getWriter();
    try {
      for (BeanBase bean : beans) {
        out.println(bean.getName());
        out.println("outside: " + bean.outside());
        out.println("result: " + run(bean));
        out.println("inside: " + bean.inside());
        transaction.begin();
        try {
          // The caller's key is printed so that it can be compared with the inner result, which
          // tells joining the caller's transaction apart from running in another one or in none.
          out.println("caller: " + registry.getTransactionKey());
          out.println("result: " + run(bean));
        } finally {
          // Ending the transaction even when run throws leaves the thread without one for the next
          // bean, whose outside call needs that; begin would also throw NotSupportedException if a
          // transaction were still open.
          transaction.rollback();
        }
        // Sections are split on this blank line by the test.
        out.println();
      }
    } catch (NotSupportedException | SystemException e) {
      throw new ServletException(e);
    }
  }

  /**
   * What run appends, followed by the cause of a TransactionalException that it throws.
   */
  private static String run(BeanBase bean) {
    StringBuilder builder = new StringBuilder();
    try {
      bean.run(builder);
    } catch (TransactionalException e) {
      // A refused call yields the cause's toString, which starts with its class name, so tests can
      // match it by prefix.
      builder.append(e.getCause());
    }
    return builder.toString();
  }
}
