/*
 * This class implements BelvirexDatabase for Room. Room calls createOpenHelper and
 * createInvalidationTracker while it sets the database up, before any DAO runs. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, validates and opens the two tables. Its
 * onOpen stores the opened database in mDatabase and starts the invalidation tracker, which tells
 * observers when either table is written. clearAllTables empties both tables in one transaction
 * and then compacts the file. The DAO getters each build their DAO once per database and share it.
 */
package co.belvirex.datamodel;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.belvirex.datamodel.daos.user.UserDao;
import co.belvirex.datamodel.daos.user.UserDao_Impl;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao;
import co.belvirex.datamodel.daos.wishlist.BelvirexWishItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BelvirexDatabase_Impl extends BelvirexDatabase {
  // Volatile so that the unlocked read in userDao sees a DAO fully built by another thread.
  private volatile UserDao _userDao;

  private volatile BelvirexWishItemDao _belvirexWishItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate must equal the version in @Database. The identity hash passed after
    // the delegate must equal the one written by createAllTables, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These statements must mirror the entities column for column, because onValidateSchema
        // compares against the same definitions. For example, wishlistId is NOT NULL because the
        // entity field is a non-null Long, while the String fields stay nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `email` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BelvirexWishItemEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wishlistId` INTEGER NOT NULL, `productHandle` TEXT, `productId` TEXT, `variantId` TEXT)");
        // Room reads the identity hash stored in this table on open and compares it with the hash
        // given to RoomOpenHelper to detect a schema that changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2dcb3994e0843bd8f142d349e5cc275b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This runs on a destructive migration, so every stored user and wishlist item is lost
        // before the tables are recreated and registered callbacks are told.
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BelvirexWishItemEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before user callbacks run, so a callback
        // that queries or observes already finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This runs before any migration step.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Each table is checked in turn: the expected TableInfo is built from the entity, the actual
      // one is read with TableInfo.read, and the two are compared. The first mismatch returns
      // false with an "Expected / Found" text, and Room then refuses to open. For example, an
      // existing UserEntity table without email fails at the first check and never reaches the
      // wishlist table.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(3);
        // Arguments are name, type, NOT NULL, primary-key position (1 for the key, 0 otherwise),
        // default and origin. These must match createAllTables.
        _columnsUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(co.belvirex.datamodel.entities.user.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBelvirexWishItemEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsBelvirexWishItemEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishItemEntity.put("wishlistId", new TableInfo.Column("wishlistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishItemEntity.put("productHandle", new TableInfo.Column("productHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishItemEntity.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelvirexWishItemEntity.put("variantId", new TableInfo.Column("variantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelvirexWishItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelvirexWishItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelvirexWishItemEntity = new TableInfo("BelvirexWishItemEntity", _columnsBelvirexWishItemEntity, _foreignKeysBelvirexWishItemEntity, _indicesBelvirexWishItemEntity);
        final TableInfo _existingBelvirexWishItemEntity = TableInfo.read(db, "BelvirexWishItemEntity");
        if (!_infoBelvirexWishItemEntity.equals(_existingBelvirexWishItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BelvirexWishItemEntity(co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity).\n"
                  + " Expected:\n" + _infoBelvirexWishItemEntity + "\n"
                  + " Found:\n" + _existingBelvirexWishItemEntity);
        }
        // This is reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2dcb3994e0843bd8f142d349e5cc275b", "2dcb3994e0843bd8f142d349e5cc275b");
    // The database file takes config.name; with a null name the open helper keeps the database in
    // memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only the two named
    // tables. A write to either makes observing queries on that table run again.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","BelvirexWishItemEntity");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread unless the database was built to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, on failure,
      // neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `BelvirexWishItemEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves pending pages into the main file, so the following
      // VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation reports, so Room can check that
    // those converters were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BelvirexWishItemDao.class, BelvirexWishItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both sets are empty because there are no automatic migrations; a version change needs a
    // manual Migration or a destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking: the fast path returns an existing DAO without a lock, and the
    // synchronized block rechecks, so concurrent first calls still create only one UserDao_Impl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public BelvirexWishItemDao belvirexWishItemDao() {
    if (_belvirexWishItemDao != null) {
      return _belvirexWishItemDao;
    } else {
      synchronized(this) {
        // The same rule as userDao applies here: exactly one BelvirexWishItemDao_Impl per database
        // instance.
        if(_belvirexWishItemDao == null) {
          _belvirexWishItemDao = new BelvirexWishItemDao_Impl(this);
        }
        return _belvirexWishItemDao;
      }
    }
  }
}
