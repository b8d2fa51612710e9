package com.syronia.sits.syronia.Email;

import android.content.Context;

import com.syronia.sits.syronia.R;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails a registration's text to the organisers over SMTP. Host, port, sender and recipient are
 * the mail_* settings in res/values.
 */
public class ActivityMain {

    /**
     * Sends on a thread of its own, since Android forbids network I/O on the main thread. A
     * failure is only printed; the registration stays saved.
     */
    public void sendMessage(final String message, Context context) {
        final Properties props = new Properties();
        props.put("mail.smtp.host", context.getString(R.string.mail_host));
        props.put("mail.smtp.port", context.getString(R.string.mail_port));
        final String from = context.getString(R.string.mail_from);
        final String to = context.getString(R.string.mail_to);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MimeMessage mail = new MimeMessage(Session.getInstance(props));
                    mail.setFrom(new InternetAddress(from));
                    mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
                    mail.setSubject("Event registration");
                    mail.setText(message);
                    Transport.send(mail);
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
