/*
 * Describes the NEVER transaction policy through BeanBase: a label, inside/outside descriptions,
 * and a run override that exists only to attach the @Transactional NEVER binding.
 */
package examples.cdi.cdi11.transactional;

import javax.transaction.Transactional;
import javax.transaction.Transactional.TxType;

public class BeanNever extends BeanBase {

  @Override
  public String getName() {
    return "Transactional.TxType NEVER";
  }

  @Override
  public String inside() {
    return "If called inside a transaction context,"
        + " a TransactionalException with a nested InvalidTransactionException must be thrown.";
  }

  @Override
  public String outside() {
    return "If called outside a transaction context,"
        + " managed bean method execution must then continue outside a transaction context.";
  }

  /**
   * If a transaction is active when run is called, the interceptor throws before super.run
   * executes, so run works only when there is no transaction.
   */
  @Transactional(TxType.NEVER)
  @Override
  public void run(StringBuilder builder) {
    super.run(builder);
  }
}
