package standin.oracle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the Oracle stand-in: rewrites an Oracle hierarchical query, which H2 lacks, into a
 * recursive one. The statement holding
 * <pre>
 * select COLS from FROM [where W] start with S connect by A.CHILD = prior A.KEY [order by O]
 * </pre>
 * (or {@code connect by prior A.KEY = A.CHILD}, A the alias of table T in FROM; the query may be
 * a subquery of the statement) becomes
 * <pre>
 * with recursive h_(id) as (select A.KEY from T A where S
 *     union all select A.KEY from T A join h_ on A.CHILD = h_.id)
 * ... select COLS from FROM where [(W) and] A.KEY in (select id from h_) [order by O] ...
 * </pre>
 * i.e. the rows of the trees whose roots satisfy S, filtered by W as Oracle filters the rows of
 * the hierarchy. The recursive query leads the statement (H2 cannot bind parameters of one nested
 * after other parameters), so the parameters of S come first: {@link Rewritten#parameterIndex}
 * maps the caller's parameter positions. A START WITH without CONNECT BY (a sequence's) is left
 * as it is.
 */
public final class ConnectByRewriter {

    private static final Pattern START_WITH = Pattern.compile("\\bstart\\s+with\\b", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONNECT = Pattern.compile(
            "^\\s*(?:(prior\\s+)?([\\w.]+)\\s*=\\s*(prior\\s+)?([\\w.]+))\\s*$", Pattern.CASE_INSENSITIVE);

    private ConnectByRewriter() {
    }

    /**
     * A rewritten statement and where the caller's parameters went.
     */
    public static final class Rewritten {

        public final String sql;
        private final int before;
        private final int start;

        Rewritten(String sql, int before, int start) {
            this.sql = sql;
            this.before = before;
            this.start = start;
        }

        /**
         * @return the position (1-based) in the rewritten statement of the caller's parameter at
         *         the given position
         */
        public int parameterIndex(int index) {
            if (index <= before) {
                return index + start;
            }
            if (index <= before + start) {
                return index - before;
            }
            return index;
        }
    }

    public static String rewrite(String sql) {
        return rewriteWithParameters(sql).sql;
    }

    public static Rewritten rewriteWithParameters(String sql) {
        if (sql == null) {
            return new Rewritten(null, 0, 0);
        }
        String masked = mask(sql);
        Matcher m = START_WITH.matcher(masked);
        int from = 0;
        while (m.find(from)) {
            Rewritten r = rewriteAt(sql, masked, m.start(), m.end());
            if (r != null) {
                // Only the first hierarchical query of a statement is rewritten. Oracle runs any
                // number, but a second one here reaches H2 unchanged.
                return r;
            }
            from = m.end();
        }
        return new Rewritten(sql, 0, 0);
    }

    /** The statement with the contents of string literals blanked, so that keywords in them are not matched. */
    private static String mask(String sql) {
        StringBuilder sb = new StringBuilder(sql);
        boolean inString = false;
        for (int i = 0; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c == '\'') {
                inString = !inString;
            } else if (inString) {
                sb.setCharAt(i, ' ');
            }
        }
        return sb.toString();
    }

    private static int[] depths(String masked) {
        int[] depths = new int[masked.length() + 1];
        int depth = 0;
        for (int i = 0; i < masked.length(); i++) {
            char c = masked.charAt(i);
            if (c == ')') {
                depth--;
            }
            depths[i] = depth;
            if (c == '(') {
                depth++;
            }
        }
        depths[masked.length()] = depth;
        return depths;
    }

    private static int parameters(String masked, int from, int to) {
        int n = 0;
        for (int i = from; i < to; i++) {
            if (masked.charAt(i) == '?') {
                n++;
            }
        }
        return n;
    }

    /** The first (or last) match of the keyword at the given depth between from and to, or -1. */
    private static int find(String masked, int[] depths, String keyword, int depth, int from, int to, boolean last) {
        Matcher m = Pattern.compile("\\b" + keyword.replace(" ", "\\s+") + "\\b", Pattern.CASE_INSENSITIVE)
                .matcher(masked).region(from, to);
        int found = -1;
        while (m.find()) {
            if (depths[m.start()] == depth) {
                found = m.start();
                if (!last) {
                    return found;
                }
            }
        }
        return found;
    }

    private static Rewritten rewriteAt(String sql, String masked, int startWith, int startWithEnd) {
        int[] depths = depths(masked);
        int depth = depths[startWith];
        int select = find(masked, depths, "select", depth, 0, startWith, true);
        int end = startWithEnd;
        while (end < masked.length() && depths[end] >= depth) {
            end++;
        }
        int connect = find(masked, depths, "connect by", depth, startWithEnd, end, false);
        if (select < 0 || connect < 0) {
            // no hierarchical query (e.g. CREATE SEQUENCE ... START WITH)
            return null;
        }
        Matcher cb = Pattern.compile("(?i)connect\\s+by").matcher(masked).region(connect, end);
        cb.lookingAt();
        int connectEnd = cb.end();
        int orderBy = find(masked, depths, "order by", depth, connectEnd, end, false);
        int connectStop = orderBy < 0 ? end : orderBy;

        String startCond = sql.substring(startWithEnd, connect).trim();
        String connectCond = sql.substring(connectEnd, connectStop).trim();
        String tail = orderBy < 0 ? "" : " " + sql.substring(orderBy, end).trim();

        Matcher c = CONNECT.matcher(connectCond);
        // Only one equality with PRIOR on one side is accepted. Oracle also takes other
        // conditions, AND-ed terms and NOCYCLE, which throw here.
        if (!c.matches() || (c.group(1) == null) == (c.group(3) == null)) {
            throw new IllegalArgumentException("unsupported connect by: " + connectCond);
        }
        String key = c.group(1) != null ? c.group(2) : c.group(4);
        String child = c.group(1) != null ? c.group(4) : c.group(2);
        if (key.indexOf('.') < 0) {
            throw new IllegalArgumentException("connect by columns must be qualified: " + connectCond);
        }
        String alias = key.substring(0, key.indexOf('.'));

        int headWhere = find(masked, depths, "where", depth, select, startWith, false);
        String selectFrom = sql.substring(select, headWhere < 0 ? startWith : headWhere).trim();
        String where = headWhere < 0 ? null : sql.substring(headWhere + "where".length(), startWith).trim();
        Matcher t = Pattern.compile("\\bfrom\\s+.*?(\\w+)\\s+(?:as\\s+)?" + Pattern.quote(alias) + "\\b",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(selectFrom);
        if (!t.find()) {
            throw new IllegalArgumentException("no table of alias " + alias + " in: " + selectFrom);
        }
        String table = t.group(1);

        String with = "with recursive h_(id) as (select " + key + " from " + table + " " + alias + " where " + startCond
                + " union all select " + key + " from " + table + " " + alias + " join h_ on " + child + " = h_.id) ";
        // IN yields each row once, where Oracle yields a row once per path reaching it. Without
        // ORDER BY, rows don't come in Oracle's hierarchical order.
        String query = selectFrom + " where " + (where == null ? "" : "(" + where + ") and ") + key
                + " in (select id from h_)" + tail;
        return new Rewritten(with + sql.substring(0, select) + query + sql.substring(end),
                parameters(masked, 0, startWithEnd), parameters(masked, startWithEnd, connect));
    }
}
