package de.pellerio.mst.libs.framework.mstapp.io;

import de.pellerio.mst.libs.framework.mstapp.appinf.ApplikationKind;
import de.pellerio.mst.libs.framework.mstapp.appinf.IApp;
import de.pellerio.mst.libs.framework.mstapp.appinf.IContactInformation;
import de.pellerio.mst.libs.framework.mstapp.logging.Logger;
import de.pellerio.tine.types.NAME64I;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Die Klasse erzeugt eine Mail und versendet diese 
 *
 */
public class Mail {

	/** default Smtp Server, or the one the JVM property mail.smtp.host names */
	private final String HOST_SMTP = System.getProperty("mail.smtp.host", "smtp.mail.example");
	/** default port für smtp (25), or the JVM property mail.smtp.port */
	private final int PORT_SMTP = Integer.getInteger("mail.smtp.port", 25);
	
	/** default Sender (für Autosendungen gemeint, wenn kein Sender angegeben wurde);<br> 
	 * default sender (for automatic processes) */
	private final String DEFAULT_SENDER = "mailer@host.example";
	
	/** Fehlerspeicher für den Fehlercode */
	private NAME64I error;
	
	
	public Mail(){
		// The object starts with code 0 before any mail is sent.
		error = new NAME64I("success",0);
	}
	
	/**
	 * returns Empfänger
	 * @param  rec	Angabe des Empfängers
	 * @return Empfänger
	 */
	private String[] getReceipient( String[] rec ){
		String[] s = null;
		// With no recipients given, the single address comes from the application's contact data.
		// If that lookup throws, s stays null and sendMail reports code 1.
		if ( rec == null ){
			try{
				// holt die Email aus den Kontaktdaten der Applikation
				IApp app = ApplikationKind.Automatic.getApplicationInformation();
				IContactInformation contactTo = app.getContact();
				
				s = new String[1];
				s[0] = contactTo.getEmail();
			}catch(Throwable e){
				Logger.SWFW.error("Empfänger, keine gültige Mail Addresse: "+e.getMessage(),e);
			}
		}else{
			s = rec;
		}
		return s;
	}
	
	/**
	 * returns Sender
	 * @param sender	Sender
	 * @return Sender
	 */
	private String getSender( String sender ){
		String s = sender;
		if ( s == null ){
			s = DEFAULT_SENDER;
		}
		return s;
	}
	
	/** 
	 * returns Autor
	 * @param  entryAuthor	Autor (Name Prename)
	 * @return Autor 
	 */
	private String getAuthor( String entryAuthor ){
		String s = "";
		// An empty or null author adds nothing. Otherwise a blank line separates the author from
		// the text.
		if ( entryAuthor != null && entryAuthor.length() >= 1 )
			s = "Autor, " + entryAuthor + "\r\n" + "\r\n";
		return s;
	}
	
	/**
	 * returns Body of the mail (including author)
	 * @param entryAuthor	Autor
	 * @param body	Text
	 * @return Body
	 */
	private String getBody(String entryAuthor, String body){
		// This notice replaces a null or empty body.
		String s = "Es wurde kein Text als Parameter übergeben\r\n" +
				   "No text was submitted";
		// The author is stripped of line breaks so that it stays on its single "Autor," line.
		String author = getAuthor( stripLineBreaks( entryAuthor ) );
		if ( body != null && body.length() >= 1 )
			s = body;
		// The lone "." line ends the SMTP DATA section and QUIT closes the session, so nothing
		// more may be sent after this string. toDataLines runs before the terminator is added, so
		// its dot is not doubled.
		s = toDataLines( author + s ) + "\r\n" + "\r\n" + "." + "\r\n" + "QUIT\r\n";
		return s;
	}
	
	/**
	 * entfernt Zeilenumbrüche aus einem Wert für eine einzelne SMTP-Zeile
	 * @param value	Wert
	 * @return Wert ohne CR/LF, null bleibt null
	 */
	private static String stripLineBreaks( String value ){
		if ( value == null )
			return null;
		return value.replace("\r", "").replace("\n", "");
	}
	
	/**
	 * vereinheitlicht die Zeilenenden auf CRLF und verdoppelt führende Punkte (SMTP DATA)
	 * @param text	Text
	 * @return aufbereiteter Text
	 */
	private static String toDataLines( String text ){
		// "\r\n" is listed first so that a CRLF pair counts as one break, not two. Lone CR and
		// lone LF also become CRLF.
		String normalized = text.replaceAll("\r\n|\r|\n", "\r\n");
		// A line that starts with "." gets a second dot, so a text line cannot end DATA early. For
		// example, ".end" is sent as "..end".
		return normalized.replaceAll("(?m)^\\.", "..");
	}
	
	/**
	 * returns Subject of the mail
	 * @param subject
	 * @return Subject 
	 */
	private String getSubject( String subject ){
		String s = "Mail vom MstApp, kein Betreff; Mail from MstApp, no subject";
		if ( subject != null && subject.length() >= 1 )
			s = subject;
		// The subject must stay on one header line. An embedded CR or LF would otherwise start a
		// new header or the body.
		s = "Subject:" + stripLineBreaks( s ) + "\r\n";
		return s;
	}
	
	/**
	 * send a single line to output
	 * @param bw		Ausgabe 
	 * @param line		Zeile 
	 * @throws IOException
	 */
	private void sendLine(BufferedWriter bw, String line) throws IOException{
		boolean DEBUG = false;
		
		bw.write(line);
		// Each line is flushed at once so every command reaches the socket before the next one is
		// written.
		bw.flush();
	}
	
	/** 
	 * Eine neue Mail wird versendet unter Berücksichtigung der übergebenen Parameter (sendTo,from)<> 
	 * A new mail will be send regarding the passed paramter (sendTo,from)
	 * <br>sonst wird eine Default Behandlung der Empfänger und Sender durchgeführt<> 
	 * else a default edit takes place for receiver and sender
	 * @param subj			Betreff <br>subject
	 * @param bd			Text der Mail, bei == null oder "" wird ein Hinweis eingefügt<br> 
	 * 						text of the mail, if bd==null or "" an information will be inserted
	 * @param entryAuthor  String, der als Autor dem bd hinzugefügt wird, bei == null oder "" wird kein Autor 
	 * 						hinzugefügt<br> string which will be added as author for bd, if entryAutor==null or "" 
	 * 						no author will be added
	 * @param sendTo  		Empfänger, bei == null wird eine Default Behandlung durchgeführt 
	 * 						receivers, if sendTo==null a default behaving takes place   
	 * @param from  		Absender, bei == null wird eine Default Behandlung durchgeführt 
	 * 						sender, if from==null a default behaving takes place<br>
	 * 						<br>@s. getError(), dabei Status von getError() beachten<br> 
	 * 						@s. getError(), but consider the status of getError()<br>
	 * 						{@link #getError()}
	 */
	public void sendMail( String subj, String bd, String entryAuthor, String[] sendTo, String from ){
		String[] rec = getReceipient( sendTo );	
		String sender = getSender( from );
		String body = getBody( entryAuthor, bd );
		String subject = getSubject( subj );
		
		Socket smtpSocket;
		BufferedWriter br;
		
		// The error is reset on every call and changed only on the failure paths below, so
		// getError always reflects the latest sendMail.
		error = new NAME64I("Mail erfolgreich versendet",0);
        
		if ( rec != null )
		{
			try
			{
				// Each recipient gets its own connection. An IOException leaves the loop, so
				// recipients already handled stay sent and the later ones are skipped.
				for ( int i = 0; i < rec.length; i++ )
				{
					smtpSocket = new Socket(HOST_SMTP, PORT_SMTP);
					try
					{
						br = new BufferedWriter(new OutputStreamWriter(smtpSocket.getOutputStream()));
						Logger.SWFW.info("[ANFANG_MAIL] " + rec[i]);
						sendLine(br,"Helo "+HOST_SMTP+"\r\n");	
						sendLine(br,"MAIL FROM:<" +stripLineBreaks(sender) +">\r\n");
						sendLine(br,"RCPT TO:<" +stripLineBreaks(rec[i]) +">\r\n");
						sendLine(br,"DATA\r\n");
						sendLine(br,subject + "\r\n" + body);
						br.close();
					}
					finally
					{
						// Closing the socket also closes its stream and the writer on top of it.
						smtpSocket.close();
					}
					Logger.SWFW.info("[ENDE_MAIL] " + rec[i]);
				}
			}
			catch(UnknownHostException e)
			{
				Logger.SWFW.error(HOST_SMTP+" nicht gefunden", e);
				error = new NAME64I(HOST_SMTP+" nicht gefunden",2);
			}
			catch(IOException e)
			{
				Logger.SWFW.error("Fehler bei der Verbindung mit "+ HOST_SMTP, e);
				error = new NAME64I("Fehler bei der Verbindung mit "+ HOST_SMTP,3);
			}
		}else{
			Logger.SWFW.error("Mail kann nicht versendet werden, da der Empfänger null ist");
			error = new NAME64I("Empfänger ist null",1);
		}
	}
	
	/**
	 * Enthält den ErrorCode, nachdem sendMail aufgerufen wurde<br> 
	 * Enthält folgende Error Codes<br> 
	 * contains the ErrorCode after calling sendMail<br> 
	 * contains the following error codes<br>
	 * 		0		OK, Mail wurde versendet<br> 
	 * 				OK, mail has been sent<br>
	 * 		1		Empfänger ist null<br> 
	 * 				Receiver is null<br> 
	 * 		2		Smtp Server, konnte nicht angesprochen werden<br> 
	 * 				Smtp Server can't be contacted<br> 
	 * 		3		Fehler bei der Verbindung mit Smtp Server<br> 
	 * 				Error by connecting by Smtp Server<br> 
	 * @return der Error Code<br>return error code
	 */
	public NAME64I getError(){
		return error;
	}
}
