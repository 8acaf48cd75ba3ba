/*
 * Tracks objects through weak references and logs the ones that are still reachable at regular
 * intervals. init creates the single instance, which schedules a Timer task 1 s after creation and
 * every 3 s after that. track adds references made by the supplied RefFactory and does nothing
 * until init has run. On each tick, describeAlive removes cleared references and groups the
 * remaining objects by simple class name with their identity hashes. addRef and describeAlive are
 * synchronized because callers of track and the Timer thread share the list.
 */
package app.ui.util;

import lib.kit.common.collection.join.Joiner;

import app.config.SecureStrings;
import sdk.base.core.Logger;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 内存泄漏追踪工具：启动 1 秒后，每 3 秒打印一次当前仍存活的被追踪对象列表（包括类名与唯一标识）
 * <p>
 * 在明确的生命周期处使用 {@link #track} 方法跟踪，对于存在问题的对象，留意一下诊断日志打印
 * <p>
 * 另外，这个工具一定小心使用，稍有不慎可能会产生大量的对象追踪，拖慢应用程序
 */
public class LeakTracker {
    private static final String TAG = SecureStrings.encrypt("");

    /**
     * 只读配置对象单例，在构造一次以后不再变更
     */
    private static LeakTracker INSTANCE;

    /**
     * new Timer() starts a non-daemon thread here, and that thread runs every tick.
     */
    private final Timer timer = new Timer();

    private final List<WeakReference<Object>> refs = new ArrayList<>();

    private final RefFactory refFactory;

    private LeakTracker(RefFactory factory) {

        refFactory = factory;

        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                List<String> list = describeAlive();

                // describeAlive returns null when nothing is alive, so ticks with no live objects
                // log nothing.
                if (list != null && !list.isEmpty()) {
                    Logger.debug(SecureStrings.encrypt(""), MessageFormat.format(SecureStrings.encrypt(""), list.size(), Joiner.join(list, SecureStrings.encrypt(""))));
                }

            }
        }, 1000L, 3000L);
    }

    private WeakReference<Object> refFor(Object obj) {
        // A null factory, or one that returns null, makes track ignore the object.
        return refFactory != null ? refFactory.get(obj)  : null;
    }


    private static ObjectInfo toInfo(Object obj) {
        return obj == null ? null : new ObjectInfo(obj);
    }


    public interface RefFactory {
        WeakReference<Object> get(Object obj);
    }


    /**
     * 使用这个方法对对象进行配置，在初始化配置完成以后，不可再调用该方法，否则抛出异常
     *
     * @param refFactory 工厂方法
     * @throws RuntimeException 重复构造 LeakTracker 对象时抛出
     */
    public static final void init(RefFactory refFactory) {

        // A second init throws instead of replacing the factory or starting another timer.
        if ( INSTANCE != null) {
            /*
            * 所有配置内容，以不可变逻辑构建
            * */
            throw new RuntimeException(SecureStrings.encrypt(""));
        }

        INSTANCE = new LeakTracker(refFactory);
    }


    /**
     * 对象元信息，专门为了字符串打印做工具
     */
    public static final class ObjectInfo {

        public ObjectInfo(Object obj) {

            className = obj.getClass().getSimpleName();

            // Uses the identity hash rather than hashCode, so overridden hashCode methods do not
            // change the label. Distinct live objects can still share a value.
            hash = Integer.toHexString(System.identityHashCode(obj));
        }

        public String className;

        public String hash;
    }


    /**
     * 运行期间的功能：描述当前所有存活的对象
     */
    private synchronized List<String> describeAlive() {

        ArrayList<ObjectInfo> list = new ArrayList<>();

        // 逆向遍历，防止移除时索引错误
        for (int index = refs.size() - 1; index >= 0; index --) {

            Object obj = refs.get(index).get();

            if (obj == null) {
                refs.remove(index);
            } else {
                ObjectInfo info = toInfo(obj);

                if (info != null) {
                    list.add(info);
                }
            }
        }

        if (list.isEmpty()) {
            return null;
        }

        ArrayList<String> ret = new ArrayList<>();

        // Grouping by simple class name merges different classes that share a simple name, such as
        // two classes named Adapter in different packages.
        MultiMap<String, ObjectInfo> map = new MultiMap<>();

        // 按类名分类
        for (ObjectInfo info : list) {

            map.put(info.className, info);
        }


        for (String className : map.keys()) {

            ArrayList<ObjectInfo> infos = map.get(className);

            ArrayList<String> hashes = new ArrayList<>();

            for (ObjectInfo info : infos) {

                hashes.add(info.hash);
            }

            // Adds one line per key that map.keys() returns, formatted from the class name and its
            // joined hashes.
            ret.add(MessageFormat.format(SecureStrings.encrypt(""), className, Joiner.join(hashes, SecureStrings.encrypt(""))));
        }

        return ret;
    }


    /**
     * 在对象生命周期之中调用，将对象加入追踪
     */
    public static final void track(Object objOrNull) {

        // Calls made before init are dropped, not queued.
        if (INSTANCE != null) {

            INSTANCE.addRef(objOrNull);
        }
    }


    /**
     * 通过工厂创建引用并加入追踪列表
     */
    private synchronized void addRef(Object obj) {

        // Null objects are passed to the factory too. Any reference it returns stays in the list
        // until its referent is cleared and a tick removes it.
        WeakReference<Object> ref = refFor(obj);
        if (ref != null) refs.add(ref);
    }


}
