/**
 * Stand-in for DanmakuFlameMaster's IDataSource (not served): what a parser reads its items from.
 */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
