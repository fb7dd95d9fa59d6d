/*
 * Lends JDBC connections to one MySQL server from a bounded set. Each caller gets a proxy whose
 * close() puts the physical connection back instead of closing it. A borrow reuses an idle
 * connection after validating it, or opens a new one while the created count is below maxPool, or
 * else sleeps 50 ms and retries until the timeout. The idle deque and the counter are guarded by
 * one ReentrantLock, while closed and lastAccessNanos are volatile so they can be read without it.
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
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * c_Pool_HN_tenant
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
public class c_Pool_HN_tenant implements c_Interfaz_providerConexionDB_ParaDAOs {

    private final String jdbcUrl;
    private final String user;
    private final String pass;
    private final int    maxPool;
    private final int    minIdle;
    private final long   idleTimeoutMs;

    private final ReentrantLock lock = new ReentrantLock();
    private final Deque<Connection> idle = new ArrayDeque<>();
    /**
     * Counts the open physical connections owned by the pool, whether lent or idle. It rises only
     * after createReal succeeds and falls whenever a connection is discarded, so the number lent
     * equals totalCreated minus idle.size().
     */
    private int totalCreated = 0;
    private volatile boolean closed = false;
    private volatile long lastAccessNanos = System.nanoTime();

    /**
     * A non-positive maxPool becomes 10, a negative minIdle becomes 0, and a non-positive
     * idleTimeoutMs becomes 300000 ms. A null host, user or pass throws a NullPointerException.
     */
    public c_Pool_HN_tenant(String host, int port, String user, String pass,
                            int maxPool, int minIdle, long idleTimeoutMs,
                            String tz, boolean useSSL, boolean allowPkRetrieval) {
        Objects.requireNonNull(host);
        Objects.requireNonNull(user);     Objects.requireNonNull(pass);
        this.user = user; this.pass = pass;
        this.maxPool = maxPool  <= 0 ? 10 : maxPool;
        this.minIdle = Math.max(0, minIdle);
        this.idleTimeoutMs = idleTimeoutMs <= 0 ? TimeUnit.MINUTES.toMillis(5) : idleTimeoutMs;

        StringBuilder url = new StringBuilder("jdbc:mysql://")
                .append(host).append(":").append(port).append("/")
                .append("?serverTimezone=").append(tz == null ? "America/Mexico_City" : tz)
                .append("&useSSL=").append(useSSL ? "true" : "false");
        if (!useSSL && allowPkRetrieval) url.append("&allowPublicKeyRetrieval=true");
        this.jdbcUrl = url.toString();
    }

   
     
	 public long lastAccessNanos() { return lastAccessNanos; }
   
     
	 public int getIdleCount() { lock.lock(); try { return idle.size(); } finally { lock.unlock(); } }
   
     
	 public int getActiveCount() {
		 lock.lock();
		 try {
			 return totalCreated - idle.size();
		 } finally {
			 lock.unlock();
		 }
	 }
   

    // ─── borrow con timeout ───────────────────────────────────────────
    /** El provider de los DAOs: una SQLException sale como excepción no verificada, nunca null. */
    @Override
    public Connection get() {
        // Any checked failure, including a timeout or a closed pool, leaves as an
        // IllegalStateException that keeps the SQLException as its cause.
        try { return m_getConnection(); }
        catch (SQLException e) { throw new IllegalStateException(e.getMessage(), e); }
    }

    public Connection m_getConnection() throws SQLException {
        return m_getConnection(3000); // 3 seg por defecto
    }

    /**
     * With a timeoutMs of zero or less, the loop never runs and the timeout exception is thrown at
     * once.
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
					 // Every idle connection is validated before it is lent. Dead ones are
					 // uncounted and closed, and draining continues until a usable one turns up or
					 // the deque is empty.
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
					 // The connection is opened while the lock is held, so other borrowers wait.
					 // If opening throws, the counter is left unchanged.
					 Connection real = createReal();
					 totalCreated++;
					 return m_wrap(real);
				 }
			 } finally {
				 lock.unlock();
			 }

			 // Si no hay conexión disponible, esperar antes de reintentar
			 try {
				 // The sleep runs outside the lock so other threads can return connections
				 // meanwhile. On interrupt, the flag is restored before the SQLException is
				 // thrown.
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
     * Only idle connections are closed here. Lent ones stay open until their proxy's close()
     * reaches returnToPool, which then closes them.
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
			// Eviction trims from the tail, where the connections unused longest sit, because
			// returns push at the head and borrows pop from the head.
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
     * isValid takes its timeout in seconds, so each check may wait up to 2 s while the caller
     * holds the lock.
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
     * A dead connection, or one arriving when the idle deque already holds maxPool entries, is
     * uncounted and closed instead of being kept.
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
     * The proxy implements only Connection. The returned flag makes repeated close() calls give
     * the connection back just once, and every other call, including equals and toString, goes to
     * the real connection.
     */
    private Connection m_wrap(Connection real) {
        final AtomicBoolean returned = new AtomicBoolean(false);
        InvocationHandler h = (proxy, method, args) -> {
         String name = method.getName();
         if ("close".equals(name)) {
          if (returned.compareAndSet(false, true)) returnToPool(real);
          return null;
         }
         try {
          return method.invoke(real, args);
         } catch (InvocationTargetException e) {
          // Rethrows the real connection's own exception, such as SQLException, rather than the
          // reflective wrapper.
          throw e.getCause();
         }
        };
        return (Connection) Proxy.newProxyInstance(
                real.getClass().getClassLoader(), new Class[]{Connection.class}, h
        );
    }
}
