/*
 * Stores and looks up wish list items in a Room database. Adapters built in the constructor bind a
 * BelvirexWishItemEntity for an insert, a delete by id and an update by id. Two hand-written SQL
 * methods find one item by variant id within a wish list and delete a batch of items by variant
 * ids. Every method returns through CoroutinesRoom.execute with the caller's Continuation; writes
 * commit only after setTransactionSuccessful, and the lookup reads outside a transaction with a
 * cancellation signal. Both queries filter on wishlistId, so a matching variant id in another wish
 * list is left alone.
 */
package co.belvirex.datamodel.daos.wishlist;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BelvirexWishItemDao_Impl extends BelvirexWishItemDao {
  // Shared handle that builds the adapters and runs every transaction and query.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<BelvirexWishItemEntity> __insertionAdapterOfBelvirexWishItemEntity;

  private final EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity> __deletionAdapterOfBelvirexWishItemEntity;

  private final EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity> __updateAdapterOfBelvirexWishItemEntity;

  public BelvirexWishItemDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfBelvirexWishItemEntity = new EntityInsertionAdapter<BelvirexWishItemEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the table's key decides the id, while any
        // other id is written as given. OR REPLACE removes a row that clashes on a unique key,
        // such as the same id, and stores this one instead.
        return "INSERT OR REPLACE INTO `BelvirexWishItemEntity` (`id`,`wishlistId`,`productHandle`,`productId`,`variantId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelvirexWishItemEntity value) {
        // Positions follow the column list: 1 id, 2 wishlistId (a primitive long, never NULL), 3
        // productHandle, 4 productId, 5 variantId; null strings bind as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWishlistId());
        if (value.getProductHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductHandle());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getVariantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariantId());
        }
      }
    };
    this.__deletionAdapterOfBelvirexWishItemEntity = new EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the entity's other fields play no part and an unknown
        // id deletes nothing.
        return "DELETE FROM `BelvirexWishItemEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelvirexWishItemEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBelvirexWishItemEntity = new EntityDeletionOrUpdateAdapter<BelvirexWishItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any other row whose unique values the new column values would clash
        // with, instead of failing the update.
        return "UPDATE OR REPLACE `BelvirexWishItemEntity` SET `id` = ?,`wishlistId` = ?,`productHandle` = ?,`productId` = ?,`variantId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelvirexWishItemEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWishlistId());
        if (value.getProductHandle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductHandle());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getVariantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVariantId());
        }
        // The WHERE key equals parameter 1, so the row is rewritten in place and its id never
        // changes.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public Object insert(final BelvirexWishItemEntity entity, final Continuation<? super Long> continuation) {
    // The result is the row id from insertAndReturnId, so an entity with id 0 returns the id the
    // database assigned.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls it back.
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfBelvirexWishItemEntity.insertAndReturnId(entity);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final BelvirexWishItemEntity[] entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The whole array is written in one transaction, so one failing item rolls back all of
          // them.
          __insertionAdapterOfBelvirexWishItemEntity.insert(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BelvirexWishItemEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle binds the id and runs the DELETE; its affected-row count is discarded.
          __deletionAdapterOfBelvirexWishItemEntity.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final BelvirexWishItemEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __updateAdapterOfBelvirexWishItemEntity.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getWishItemByVariantId(final String variantId, final long wishlistId,
      final Continuation<? super BelvirexWishItemEntity> continuation) {
    // `==` is SQLite's equality, the same as `=`; a null variantId binds NULL, which equals
    // nothing, so the result is then null.
    final String _sql = "SELECT * FROM BelvirexWishItemEntity WHERE variantId == (?) AND wishlistId = ?";
    // Taken from Room's statement pool; the finally block releases it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (variantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, wishlistId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a read outside a transaction; cancelling the coroutine signals the running query
    // to stop.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<BelvirexWishItemEntity>() {
      @Override
      public BelvirexWishItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are found by name, so SELECT * column order does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWishlistId = CursorUtil.getColumnIndexOrThrow(_cursor, "wishlistId");
          final int _cursorIndexOfProductHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "productHandle");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
          final BelvirexWishItemEntity _result;
          // Only the first matching row is mapped; extra rows are ignored and no row gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWishlistId;
            _tmpWishlistId = _cursor.getLong(_cursorIndexOfWishlistId);
            final String _tmpProductHandle;
            if (_cursor.isNull(_cursorIndexOfProductHandle)) {
              _tmpProductHandle = null;
            } else {
              _tmpProductHandle = _cursor.getString(_cursorIndexOfProductHandle);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            _result = new BelvirexWishItemEntity(_tmpId,_tmpWishlistId,_tmpProductHandle,_tmpProductId,_tmpVariantId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteItemsByVariantIds(final long wishlistId, final List<String> variantIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on each call because the placeholder count follows the list size: for
        // three variant ids it becomes `DELETE FROM BelvirexWishItemEntity WHERE variantId IN
        // (?,?,?) AND wishlistId = ?`.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM BelvirexWishItemEntity WHERE variantId IN (");
        // variantIds must not be null; its size fixes both the placeholder count and the position
        // of wishlistId.
        final int _inputSize = variantIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND wishlistId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Items bind to parameters 1 to n in list order; a null item binds NULL, which IN never
        // matches, so that entry removes nothing.
        for (String _item : variantIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // wishlistId takes the slot after the n list parameters; with three variant ids it binds
        // to index 4.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, wishlistId);
        // The statement is compiled and bound before the transaction opens; only the delete itself
        // runs inside it and is rolled back if it throws.
        db.beginTransaction();
        try {
          // One statement removes every row of this wish list whose variantId is in the list; the
          // count of removed rows is discarded.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  // No type converters are required, because every column maps directly to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
