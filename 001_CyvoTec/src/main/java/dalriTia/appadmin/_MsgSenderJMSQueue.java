/*
 * Sends one message to a named JMS queue, opening a new connection, session and sender on every
 * call and closing them afterwards. send gets the connection from createConnection, which
 * configures a new factory from AppAdminContext. It fills a JMS message through
 * _MsgSenderJMS.fillJMSMsgWithMsg. A static counter shared by all instances counts open
 * connections and is logged at FINE. Failures are logged and swallowed, so the caller never sees
 * an exception and the message is dropped.
 */
package dalriTia.appadmin;

import com.sun.messaging.QueueConnectionFactory;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

class _MsgSenderJMSQueue  implements _IMsgSender
{
  /**
   * Shared by every queue sender: raised once the sender exists and lowered once per completed or
   * failed close.
   */
  private static final AtomicInteger refCountOpenConnections = new AtomicInteger(0);
  private final String queueName;

  _MsgSenderJMSQueue(String queueName)
  {
    this.queueName = queueName;
  }

  public final String getQueueName() {
    return queueName;
  }

  @Override
  public void send(_Msg msg)
  {
    // In offline mode the message is dropped without touching JMS.
    if (AppAdminContext.isOffline()) return;

    QueueConnection connection = null;
    // True only between the increment and a finished close, so the catch block decrements exactly
    // when this call incremented; e.g. if connection.close() throws, counted is still true and the
    // counter is lowered there.
    boolean counted = false;
    try {
      connection = createConnection();
      QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
      QueueSender sender = session.createSender(session.createQueue(getQueueName()));
      _Logging.log(Level.FINE, calcMsg(refCountOpenConnections.incrementAndGet(), "Created"), null);
      counted = true;

      sender.send(
          _MsgSenderJMS.fillJMSMsgWithMsg(session.createMessage(), msg));

      sender.close();
      session.close();
      connection.close();
      counted = false;
      _Logging.log(Level.FINE, calcMsg(refCountOpenConnections.decrementAndGet(), "Closed "), null);
    }
    catch (Exception ex) {
      String ms = "_MsgSenderJMSQueue can not sent to '" + getQueueName() + "' ignore request.";
      _Logging.log(Level.SEVERE, ms, ex);
      if (connection != null) {
        try {
          connection.close();
        }
        catch (JMSException closeEx) {
          _Logging.log(Level.SEVERE, "_MsgSenderJMSQueue can not close connection on '" + getQueueName() + "'.", closeEx);
        }
        if (counted) {
          _Logging.log(Level.FINE, calcMsg(refCountOpenConnections.decrementAndGet(), "Closed "), null);
        }
      }
    }
  }


  private String calcMsg(int cnt, String what) {
    return "_MsgSenderJMSQueue: " + what + " (" + cnt +  ") JMS connection, session, sender on queue '" + getQueueName() + "'.";
  }


  private QueueConnection createConnection() throws JMSException
  {
    // A new factory per call; the broker address is the key/value pair held by AppAdminContext.
    QueueConnectionFactory qcf = new com.sun.messaging.QueueConnectionFactory();
    AppAdminContext instance = AppAdminContext.getInstance();
    try {
      qcf.setProperty(instance.getJMSMQ_URL_KEY(), instance.getJMSMQ_URL());
      QueueConnection queueConnection = qcf.createQueueConnection();
      queueConnection.start();
      return queueConnection;

    }
    catch (Throwable th) {
      // Any failure, even a non-JMS throwable, is logged with up to ten cause levels and rethrown
      // as a JMSException, which send catches.
      String msg = "Can not create a topicConnection. " +
                   "Original Message: " + th.getMessage() +
                   __Utils.printThrowableCausesUpToDepth(th, 10);
      _Logging.log(Level.SEVERE, msg, null);
      throw new JMSException("Can not create JMSConnection: " + th);
    }
  }

}
