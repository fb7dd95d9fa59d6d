/*
 * Keeps a bounded set of JDBC connections to one MySQL server and lends them through proxies whose
 * close() returns the physical connection. A borrow validates and reuses an idle connection, or
 * opens one below maxPool, or polls every 50 ms until the timeout runs out. Failures reach callers
 * only as checked SQLExceptions. One ReentrantLock guards the idle deque and the created count.
 */
package renlaRio.ABPoolConexion_tenant;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * c_Pool_HN_tenant_FIXED
 * =================
 * Pool de conexiones JDBC para un tenant.
 *
 *  Estrategia:
 *   - borrow rápido con timeout (m_getConnection(timeoutMs))
 *   - proxy cuyo close() llama a returnToPool() (no cierra físicamente)
 *   - validación interna con Connection.isValid()
 *   - eviction con evictIdle()
 *   - autoCommit ON por defecto (lecturas). Para writes con transacción,
 *     el llamador gestiona setAutoCommit(false)/commit()/rollback().
 */
public class c_Pool_HN_tenant_FIXED {    private final String jdbcUrl;
    private final String user;
    private final String pass;
    private final int    maxPool;
    private final int    minIdle;
    private final long   idleTimeoutMs;

    private final ReentrantLock lock = new ReentrantLock();
    /**
     * The deque is used as a stack: push and pop work at the head, so the most recently returned
     * connection is lent first.
     */
    private final Deque<Connection> idle = new ArrayDeque<>();
    /**
     * Holds lent plus idle connections. It is raised only after a successful open and lowered for
     * every discarded one.
     */
    private int totalCreated = 0;
    private volatile boolean closed = false;
    private volatile long lastAccessNanos = System.nanoTime();

    /**
     * Defaults apply when a value is out of range: maxPool 10, minIdle 0 and idleTimeoutMs 5
     * minutes. A null host, user or pass throws a NullPointerException.
     */
    public c_Pool_HN_tenant_FIXED(String host, int port, String user, String pass, 
                            int maxPool, int minIdle, long idleTimeoutMs,
                            String tz, boolean useSSL, boolean allowPkRetrieval) {
        Objects.requireNonNull(host);
        Objects.requireNonNull(user); Objects.requireNonNull(pass);
        this.user = user; this.pass = pass;
        this.maxPool = maxPool  <= 0 ? 10 : maxPool;
        this.minIdle = Math.max(0, minIdle);
        this.idleTimeoutMs = idleTimeoutMs <= 0 ? TimeUnit.MINUTES.toMillis(5) : idleTimeoutMs;

        // The URL names no schema, and the timezone falls back to America/Mexico_City when tz is
        // null. allowPublicKeyRetrieval is added only when SSL is off.
        StringBuilder url = new StringBuilder("jdbc:mysql://")
                .append(host).append(":").append(port).append("/")
                .append("?serverTimezone=").append(tz == null ? "America/Mexico_City" : tz)
                .append("&useSSL=").append(useSSL ? "true" : "false");
        if (!useSSL && allowPkRetrieval) url.append("&allowPublicKeyRetrieval=true");
        this.jdbcUrl = url.toString();
    }

     
	 public long lastAccessNanos() { return lastAccessNanos; }
   
     
	 public int getIdleCount() { 
		 lock.lock(); 
		 try { 
			 return idle.size(); 
		 } finally { 
			 lock.unlock(); 
		 } 
	 }
   
     
	 /**
	  * Example: 4 created with 1 idle reports 3 connections currently lent.
	  */
	 public int getActiveCount() {
		 lock.lock();
		 try {
			 return totalCreated - idle.size();
		 } finally {
			 lock.unlock();
		 }
	 }
   

    // ─── borrow con timeout ───────────────────────────────────────────
    public Connection m_getConnection() throws SQLException {
        return m_getConnection(3000); // 3 seg por defecto
    }

    /**
     * The access time is recorded before any wait. A timeoutMs of zero or less throws the timeout
     * exception without attempting a borrow.
     */
    public Connection m_getConnection(long timeoutMs) throws SQLException {
        m_touch();
        
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < timeoutMs) {
			 lock.lock();
			 try {
				 if (closed) 
					 throw new SQLException("Pool cerrado");
			    
				 // 1. Intentar sacar un valor de idle
				 while (!idle.isEmpty()) {
					 // Idle entries that fail validation are closed and uncounted, and popping
					 // continues until a usable one is found.
					 Connection real = idle.pop();
					 if (isUsable(real)) {
						 return m_wrap(real);
					 }
					 // Conexión muerta: descartar
					 totalCreated--;
					 safeClose(real);
				 }
		    
				 // 2. Crear nueva conexión:
				 if (totalCreated < maxPool) {
					 // If DriverManager throws, the count stays unchanged and the lock is still
					 // released by the finally block.
					 Connection real = createReal();
					 totalCreated++;
					 return m_wrap(real);
				 }
			 } finally {
				 lock.unlock();
			 }
	    
			 // Si no hay conexión disponible, esperar antes de reintentar
			 try {
				 // The thread waits without the lock so returns can proceed. An interrupt restores
				 // the flag and aborts the borrow with an SQLException.
				 Thread.sleep(50);
			 } catch (InterruptedException ex) {
				 Thread.currentThread().interrupt();
				 throw new SQLException("Interrumpido esperando conexión", ex);
			 }
		 }
		 
		 // Timeout excedido
		 throw new SQLException("Timeout esperando conexión del pool después de " + timeoutMs + "ms. " +
				 "Activas: " + getActiveCount() + "/" + maxPool);
	 }

    /**
     * Later borrows throw "Pool cerrado", and connections still lent are closed physically when
     * their proxies are closed.
     */
    public void close() {
     lock.lock();
     try {
      closed = true;
      while (!idle.isEmpty()) safeClose(idle.pop());
         } finally { lock.unlock(); }
    }
    public void evictIdle() {
      if (closed) return;
         lock.lock();
         try {
			long now = System.currentTimeMillis();
			// Works from the tail, the oldest idle entries, and never goes below minIdle.
			while (idle.size() > minIdle) {
				Connection c = idle.peekLast();
				if (c == null) return;
				if (!isUsable(c) || now - 0 > idleTimeoutMs) { // sin marca de último uso: toda conexión sobrante cuenta como vencida
					idle.pollLast();
					totalCreated--;
					safeClose(c);
				} else return;
				}
         } finally { lock.unlock(); }
    }

    // ─── Internos ─────────────────────────────────────────────────────────────
    private void m_touch() { lastAccessNanos = System.nanoTime(); }

    /**
     * Any SQLException during the check counts as unusable. isValid may block for up to 2 seconds.
     */
    private boolean isUsable(Connection c) {
        try { return c != null && !c.isClosed() && c.isValid(2); } // 2s timeout validación
        catch (SQLException e) { return false; }
    }

    private Connection createReal() throws SQLException {
     Connection c = DriverManager.getConnection(jdbcUrl, user, pass);
     c.setAutoCommit(true); // lecturas por defecto
     return c;
    }

    private void safeClose(Connection c) { try { if (c != null) c.close(); } catch (SQLException ignore) {} }

    /**
     * The connection is discarded and uncounted when it is no longer valid or when the idle deque
     * is already full.
     */
    private void returnToPool(Connection real) {
     lock.lock();
     try {
         if (closed) { safeClose(real); return; }
         if (!isUsable(real)) { totalCreated--; safeClose(real); return; }
         if (idle.size() >= maxPool) { totalCreated--; safeClose(real); return; }
			 idle.push(real);
		 } finally {
			 lock.unlock();
		 }
    }

    /**
     * Each proxy gets its own flag, so only the first close() on it returns the connection, and
     * later calls do nothing.
     */
    private Connection m_wrap(Connection real) {
        AtomicBoolean returned = new AtomicBoolean(false);
        InvocationHandler h = (proxy, method, args) -> {
         String name = method.getName();
         if ("close".equals(name)) {
          if (returned.compareAndSet(false, true)) returnToPool(real);
          return null;
         }
         try {
          return method.invoke(real, args);
         } catch (InvocationTargetException e) {
          // Unwraps reflection so callers see the driver's SQLException directly.
          throw e.getCause();
         }
        };
        return (Connection) Proxy.newProxyInstance(
                real.getClass().getClassLoader(), new Class[]{Connection.class}, h
        );
    }
}
