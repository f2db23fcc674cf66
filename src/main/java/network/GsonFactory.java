/*
 * Builds the Gson by resolving four converters and passing them to NetworkModule's provideGson.
 * The constructor only stores the providers, so no converter is created until get() runs. This
 * class keeps no Gson of its own.
 */
package network;

import app.network.NetworkModule;
import com.google.gson.Gson;
import converter.DateTimeConverter;
import converter.LocalDateConverter;
import converter.OpeningHoursConverter;
import converter.RoomCellConverter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the Gson that reads the API's dates, times, room cells and opening hours.
 */
public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;
  /**
   * Providers are held instead of converters, so the injection graph decides when each converter
   * is built and how often.
   */
  private final Provider<LocalDateConverter> localDateConverter;
  private final Provider<DateTimeConverter> dateTimeConverter;
  private final Provider<RoomCellConverter> roomCellConverter;
  private final Provider<OpeningHoursConverter> openingHoursConverter;

  public GsonFactory(NetworkModule module, Provider<LocalDateConverter> localDateConverter,
      Provider<DateTimeConverter> dateTimeConverter, Provider<RoomCellConverter> roomCellConverter,
      Provider<OpeningHoursConverter> openingHoursConverter) {
    this.module = module;
    this.localDateConverter = localDateConverter;
    this.dateTimeConverter = dateTimeConverter;
    this.roomCellConverter = roomCellConverter;
    this.openingHoursConverter = openingHoursConverter;
  }

  @Override
  public Gson get() {
    // Arguments follow provideGson's parameter order: the local date, date-time, room cell and
    // then opening hours converter. They are resolved left to right before the module is called,
    // and again on every get().
    return module.provideGson(localDateConverter.get(), dateTimeConverter.get(), roomCellConverter.get(), openingHoursConverter.get());
  }

  public static GsonFactory create(NetworkModule module, Provider<LocalDateConverter> localDateConverter,
      Provider<DateTimeConverter> dateTimeConverter, Provider<RoomCellConverter> roomCellConverter,
      Provider<OpeningHoursConverter> openingHoursConverter) {
    return new GsonFactory(module, localDateConverter, dateTimeConverter, roomCellConverter, openingHoursConverter);
  }
}
