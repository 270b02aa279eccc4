/*
 * Describes one transaction policy, MANDATORY, for the shared BeanBase contract: a label, what
 * happens inside and outside a transaction, and a run override whose only job is to carry the
 * @Transactional binding before delegating to the inherited run.
 */
package examples.cdi.cdi11.transactional;

import javax.transaction.Transactional;
import javax.transaction.Transactional.TxType;

public class BeanMandatory extends BeanBase {

  @Override
  public String getName() {
    return "Transactional.TxType MANDATORY";
  }

  @Override
  public String inside() {
    return "If called inside a transaction context, managed bean method execution"
        + " will then continue under that context.";
  }

  @Override
  public String outside() {
    return "If called outside a transaction context,"
        + " a TransactionalException with a nested TransactionRequiredException must be thrown.";
  }

  /**
   * The interceptor acts only when run is called through the container proxy; with no caller
   * transaction it throws before super.run is reached.
   */
  @Transactional(TxType.MANDATORY)
  @Override
  public void run(StringBuilder builder) {
    super.run(builder);
  }
}
