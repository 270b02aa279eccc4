package examples.cdi.cdi11.transactional;

import javax.annotation.Resource;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * The one body that every TxType bean runs, with the texts each bean gives for its mode.
 */
public abstract class BeanBase {

  @Resource
  private TransactionSynchronizationRegistry registry;

  public abstract String getName();

  public abstract String inside();

  public abstract String outside();

  /**
   * Appends the key of the transaction this runs in, or null where there is none.
   */
  public void run(StringBuilder builder) {
    // With no transaction the key is null, which append writes as the text "null" that the tests
    // compare against.
    builder.append(registry.getTransactionKey());
  }
}
