/*
 * Opens the app's SQLite database through the platform helper, building tables with SchemaWriter
 * when the file is first created and checking a series of table schemas on every open. The
 * getWritableDatabase override adds recovery and back-off: after a failed open it stamps the
 * failure time in the owner's DatabaseConnection, deletes the database file and retries once.
 * While that stamp is under an hour old, calls throw at once without trying to open. A stamp of
 * zero means no failure is being held against the helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import java.util.Objects;

public final class DatabaseOpenHelper extends SQLiteOpenHelper
{
	/**
	 * Supplies the coordinator, which gives the logger and Context, and the DatabaseConnection,
	 * whose startTime field holds the back-off state shared across calls.
	 */
	public final RecordDao owner;

	public DatabaseOpenHelper(RecordDao owner, Context context)
	{
		// The null CursorFactory selects the default cursors, and the fixed version 1 means
		// onUpgrade and onDowngrade only run if a stored version differs from 1.
		super(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 1);
		this.owner = owner;
	}

	@Override public final void onCreate(SQLiteDatabase database)
	{
		// The helper calls onCreate only when the database file does not exist yet, including
		// right after the recovery path deletes it.
		SchemaWriter.createTables(this.owner.coordinator.getLogger(), database);
	}

	@Override public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
		// Unsupported at this time.
	}

	@Override public final void onOpen(SQLiteDatabase database)
	{
		// onOpen runs after every successful open, following onCreate if it ran, so these checks
		// repeat on each open; some calls pass null in place of a column list.
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getAppColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getTableColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getOriginColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getValueColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getSelectionColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getNameColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getTriggerColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), RecordDao.getTimestampColumns());
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
		SchemaWriter.ensureSchema(this.owner.coordinator.getLogger(), database, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
	}

	@Override public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
	{
	}

	@Override public final SQLiteDatabase getWritableDatabase()
	{
		boolean in_back_off = false;
		final DatabaseConnection connection = this.owner.dbConnection;
		final AppCoordinator host = this.owner.coordinator;
		Objects.requireNonNull(host);
		// Back off for an hour after a failed open.
		if (connection.startTime != 0L)
		{
			Objects.requireNonNull(connection.clock);
			// The limit is 60 × 60 × 1000 ms. With a failure stamped at 10,000,000 and a call at
			// 12,000,000, the gap of 2,000,000 is below 3,600,000, so the call throws.
			// elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
			if (SystemClock.elapsedRealtime() - connection.startTime < 3600000L)
			{
				in_back_off = true;
			}
		}
		if (!in_back_off)
		{
			try
			{
				// A success here leaves any old stamp in place, but it is already past the hour,
				// so later calls are not blocked.
				return super.getWritableDatabase();
			}
			catch (SQLiteException error)
			{
				Objects.requireNonNull(connection.clock);
				// The stamp is set before recovery so that, if the retry also fails, calls within
				// the next hour skip opening.
				connection.startTime = SystemClock.elapsedRealtime();
				host.getLogger().errors.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
				Objects.requireNonNull(host);
				final String db_file = StringDecoder.decode(new byte[]{}, new byte[]{});
				// delete returns false when the file is absent or cannot be removed; that is only
				// logged, and the retry goes ahead anyway.
				if (!host.getContext().getDatabasePath(db_file).delete())
				{
					host.getLogger().errors.log(StringDecoder.decode(new byte[]{}, new byte[]{}), db_file);
				}
				// Try it one more time.
				try
				{
					final SQLiteDatabase database = super.getWritableDatabase();
					// Clearing the stamp ends the back-off once the database has been rebuilt.
					connection.startTime = 0L;
					return database;
				}
				catch (SQLiteException new_error)
				{
					// The stamp from the first failure stays, so the back-off now applies.
					host.getLogger().errors.log(StringDecoder.decode(new byte[]{}, new byte[]{}), new_error);
					// Let the caller handle this one.
					throw new_error;
				}
			}
		}
		else
		{
			// Callers get the same exception type as a real open failure, so one handler covers
			// both cases.
			throw new SQLiteException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
