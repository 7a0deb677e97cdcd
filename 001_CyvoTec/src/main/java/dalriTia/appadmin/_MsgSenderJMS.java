package dalriTia.appadmin;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;

/** Administration messages over JMS: each field of a message becomes a string property. */
final class _MsgSenderJMS
{
  private _MsgSenderJMS()
  {
  }

  /** A sender to the queue of that name on the broker of the application context. */
  static _IMsgSender createQueueSender(String queueName)
  {
    return new _MsgSenderJMSQueue(queueName);
  }

  static Message fillJMSMsgWithMsg(Message jmsMsg, _Msg msg) throws JMSException
  {
    __Utils.checkForNull(msg, "message");
    for (Map.Entry<String, String> field : msg.getFields().entrySet()) {
      jmsMsg.setStringProperty(field.getKey(), field.getValue());
    }
    return jmsMsg;
  }
}
