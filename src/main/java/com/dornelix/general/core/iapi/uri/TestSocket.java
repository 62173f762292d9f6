package com.dornelix.general.core.iapi.uri;

import com.dornelix.general.core.iapi.logging.StaticLoggerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Objects;
import java.util.function.Consumer;

import org.slf4j.Logger;

/**
 * Convenience class for application URI scheme selftest: opens and closes a socket
 * to inject a URI in the followed schemes from within the app, just as if the OS
 * had called into Java.
 */
class TestSocket {
	private static final Logger logger = StaticLoggerFactory.getLogger( TestSocket.class );
	
	/** Socket used to alternatively inject URIs. */
	private DatagramSocket socket;
	
	/** scheme maintained to construct socket file name. */
	private final String schemeName;
	
	/** 
	 * Creates a new instance for the specified scheme. The scheme name must
	 * comply with the same rules as {@link ApplicationUriScheme#validateSchemeName(String)}.
	 * @param scheme scheme to be followed via the URI.
	 */
	TestSocket( String scheme ){
		this.schemeName = ApplicationUriScheme.validateSchemeName( scheme );
	}
	
	/**
	 * Opens a datagram socket on a platform-selected available port, writes
	 * the port number to a file under /tmp (deleted on exit), and launches a
	 * separate thread to receive all traffic coming into that socket. When
	 * incoming traffic is read, it is converted to a String and passed to the
	 * given consumer.
	 * <p>This assists simple unit testing that simulates external invocation
	 * of the URI handler. App run-time behavior should never need this sort
	 * of invocation.
	 */
	public synchronized void open( Consumer<String> lineProcessor ){
		if( lineProcessor == null ){
			logger.warn( "Null line processor received at open(), will ignore open call." );
			return;
		}
		
		// If opening the socket fails it throws, so no port file is written and no poller thread
		// starts.
		openSocket(); // throws so no access to writePortFile or listen task
		// Test clients find the randomly chosen port by reading this file, so it must be written
		// before any URI can be injected.
		writePortFile();
		(new Thread( new LinePoller( lineProcessor ) )).start();
	}
	
	/** Opens the listener socket. */
	private void openSocket(){
		if( socket == null ){
			try {
				// Port 0 binding lets the platform pick any free port, so parallel runs do not
				// clash on a fixed port.
				socket = new DatagramSocket();
			}
			catch( SocketException e ) {
				throw new RuntimeException( e );
			}
		}
	}
	
	
	/**
	 * @return The path and name to the port file.
	 */
	private Path getPortFilePath(){
		// For scheme "app" this gives "/tmp/appsock"; the path is fixed and depends on a
		// Unix-style temp directory.
		return Paths.get( String.format( "/tmp/%ssock", schemeName ) );
	}
	
	/**
	 * Writes the socket's port to /tmp/&lt;schemename&gt;sock.
	 */
	private void writePortFile(){
		// Truncating replaces a stale port number left by an earlier run.
		try( OutputStream out = Files.newOutputStream( getPortFilePath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING ) ){
			PrintWriter pw = new PrintWriter( out );
			pw.println( socket.getLocalPort() );
			pw.flush();
		}
		catch( IOException e ) {
			throw new RuntimeException( e );
		}
		// Deletion on exit covers runs that end without calling close.
		getPortFilePath().toFile().deleteOnExit();
	}

	/** Removes the port file and closes the socket. */
	public synchronized void close(){
		// The port file is removed before the socket closes; if removal throws, the socket stays
		// open.
		removePortFile();
		closeSocket();
	}
	
	/** Deletes the port file. */
	private void removePortFile(){
		try {
			Files.deleteIfExists( getPortFilePath() );
		}
		catch( IOException e ) {
			throw new RuntimeException( e );
		}
	}
	
	/** Performs packet reception if appropriate. */
	private class LinePoller implements Runnable {
		private final Consumer<String> lineProcessor;
		
		public LinePoller( Consumer<String> lineProcessor ){
			this.lineProcessor = Objects.requireNonNull( lineProcessor );
		}
		
		@Override
		public void run() {
			/*
			 * Runs until the outer TestSocket is closed (which nulls its socket
			 * reference and interrupts receive) or reading fails.
			 */
			DatagramPacket packet = new DatagramPacket( new byte[ 2048 ], 2048 );
			// Reads a field the poller does not lock, so the loop normally ends through the
			// exception from receive on a closed socket.
			DatagramSocket current;
			while( (current = socket) != null ){
				try {
					current.receive( packet );
					// Surrounding whitespace, such as a trailing newline from the sender, is
					// stripped before the URI is followed.
					String payload = new String( packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8 ).strip();
					lineProcessor.accept( payload );
				}
				catch( IOException e ){
					// The closed-socket case is recognized by message text alone, so other wording
					// is logged as an error, but the loop exits either way.
					if( "socket closed".equalsIgnoreCase( e.getMessage() ) ){
						logger.warn( "{} URI test socket closed, exiting listen loop", schemeName );
					}
					else {
						logger.error( "Error reading on test socket; exiting listen loop", e );
					}
					break;
				}
			}
		}
	}

	/** 
	 * Closes the listener socket, freeing the port. 
	 * Sets this reference to <code>null</code>, which ends
	 * the polling loop.
	 */
	private void closeSocket(){
		if( socket != null ) {
			socket.close();
			socket = null;
		}
	}
	
}
