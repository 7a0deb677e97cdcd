package dalriTia.appadmin;

/** Sends administration messages somewhere; a sender never throws to its caller. */
interface _IMsgSender
{
  void send(_Msg msg);
}
