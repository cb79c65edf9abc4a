/*
 * Holds the metadata of one catalogue item (standalone title, series, season, episode or media
 * file) as public mutable fields, together with its list of deliveries. getGenre asks the genre
 * service reached through AndroidIrisInterface to turn genreIds into a GenreList. Parental control
 * reads parentalRating and isAdult through the ParentalControlBlockable methods. equals and
 * hashCode cover the same set of descriptive fields. presenters, creators, seriesContainerId,
 * trailerPlayableList, seasonMaximum, recordingEntityIds, coreServices, deliveryTypes,
 * trickplaysDisabled and launchContent are left out of both, so they never affect equality or
 * hashing.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;

public class Content implements Serializable, ParentalControlBlockable {
    private static final long serialVersionUID = 1L;

    public enum Type {STANDALONE, SERIES, SEASON, EPISODE, AUDIO_FILE, VIDEO_FILE, IMAGE_FILE}
    public enum DeliveryType {BROADCAST, VOD, CATCHUP}

    /**
     * Boxed flags like this one may be null, meaning unset; equals and hashCode treat null as a
     * value distinct from both true and false.
     */
    public Boolean isNew;

    /**
     * Defaults to STANDALONE, so a freshly built Content has a non-null type unless one is
     * assigned later.
     */
    public Type type = Type.STANDALONE;
    /** Internal content ID */
    public String contentId;
    public String title;
    public String synopsis;
    public java.lang.Boolean originalVersion;
    public Integer duration;
    public List genreIds;
    public java.lang.String seriesId;
    public String seriesContainerId;
    public String seasonId;
    public ArrayList presenters;
    public ArrayList creators;
    public ArrayList directors;
    public ArrayList actors;
    public ArrayList writers;
    public ArrayList producers;
    public Integer rating;
    /**
     * Passed back unchanged by getOrdinal as the parental-control ordinal, so a null here reaches
     * parental-control callers as null.
     */
    public Integer parentalRating;
    public String yearOfProduction;
    public ArrayList countriesOfOrigin;
    public String seasonNumber;
    public String episodeNumber;
    public String episodeTitle;
    public Images images;
    /**
     * isBlocked returns this value directly, so an unset (null) flag is not turned into false.
     */
    public Boolean isAdult;
    public List trailerPlayableList;
    public String seasonMaximum;
    public ArrayList deliveries;
    public List recordingEntityIds;
    public List coreServices;
    public List deliveryTypes;
    /**
     * Defaults to false, unlike most other Boolean flags, and is not part of equals or hashCode.
     */
    public Boolean trickplaysDisabled = false;
    /**
     * Read and written through isLaunchContent and setLaunchContent; the setter accepts null,
     * which replaces the false default.
     */
    public Boolean launchContent = false;
    public Boolean isRecommended;

    /**
     * Both constructors create an empty Images object, so images starts non-null and equals and
     * hashCode then depend on Images' own equality.
     */
    public Content() {
        this.images = new Images();
    }

    /**
     * Creates a new Content with the given id, title and synopsis.
     *
     * @param contentId the value identifying the Content in the backend
     */
    public Content(String contentId, String title, String synopsis) {
        // The other fields keep their defaults: type STANDALONE, trickplaysDisabled and
        // launchContent false, and everything else null.
        this.contentId = contentId;
        this.title = title;
        this.synopsis = synopsis;
        this.images = new Images();
    }

    /**
     * Returns the first Genre of the list the genre service builds from genreIds. It returns null
     * when genreIds is null, when the service is absent, or when the built list or its genre set
     * is null or empty. Which genre counts as first follows the iteration order of the returned
     * Set.
     */
    public final Genre getGenre() {
        GenreList genreList = null;
        if (genreIds != null && AndroidIrisInterface.getGenreService() != null) {
            genreList = AndroidIrisInterface.getGenreService().buildGenreList(genreIds);
        }
        // Checks the list, then its genre set, then emptiness in that order, so iterator().next()
        // is only reached with at least one element.
        if (genreList != null && genreList.genres != null && genreList.genres.size() > 0) {
            Set<Genre> genres = genreList.genres;
            return genres.iterator().next();
        }
        return null;
    }

    public final Boolean isLaunchContent() {
        return launchContent;
    }

    public final void setLaunchContent(Boolean launchContent) {
        this.launchContent = launchContent;
    }

    /**
     * A null field yields a fresh empty list that is not stored back, so adding to the returned
     * list then leaves this Content unchanged.
     */
    public final List getDeliveryTypes() {
        return deliveryTypes == null ? new ArrayList() : deliveryTypes;
    }

    /**
     * A Content supplies no parental-control label; this always returns null.
     */
    @Override
    public final String getLabel() {
        return null;
    }

    /**
     * No deep link is built for a Content; this always returns null.
     */
    @Override
    public final DeepLinkData getDeepLinkData() {
        return null;
    }

    @Override
    public final Integer getOrdinal() {
        return parentalRating;
    }

    /**
     * Blocking follows isAdult alone; null means the flag was never set.
     */
    @Override
    public final Boolean isBlocked() {
        return isAdult;
    }

    /**
     * This is a 31-based fold over exactly the fields equals compares, so equal objects hash
     * alike. For example, result starts at 1, becomes 31 after a null actors list and 961 after a
     * null countriesOfOrigin. int overflow wraps, which only scrambles the hash.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((actors == null) ? 0 : actors.hashCode());
        result = prime
                * result
                + ((countriesOfOrigin == null) ? 0 : countriesOfOrigin
                .hashCode());
        result = prime * result
                + ((deliveries == null) ? 0 : deliveries.hashCode());
        result = prime * result
                + ((directors == null) ? 0 : directors.hashCode());
        result = prime * result
                + ((duration == null) ? 0 : duration.hashCode());
        result = prime * result
                + ((episodeNumber == null) ? 0 : episodeNumber.hashCode());
        result = prime * result
                + ((episodeTitle == null) ? 0 : episodeTitle.hashCode());
        result = prime * result
                + ((genreIds == null) ? 0 : genreIds.hashCode());
        result = prime * result
                + ((contentId == null) ? 0 : contentId.hashCode());
        result = prime * result + ((images == null) ? 0 : images.hashCode());

        // constant slot, always 0
        result = prime * result + 0;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a null flag (0) hashes
        // differently from either value.
        result = prime * result + ((isNew == null) ? 0 : isNew.hashCode());
        result = prime * result
                + ((isRecommended == null) ? 0 : isRecommended.hashCode());
        result = prime * result
                + ((isAdult == null) ? 0 : isAdult.hashCode());
        result = prime * result
                + ((originalVersion == null) ? 0 : originalVersion.hashCode());
        result = prime * result
                + ((parentalRating == null) ? 0 : parentalRating.hashCode());
        result = prime * result
                + ((producers == null) ? 0 : producers.hashCode());
        result = prime * result + ((rating == null) ? 0 : rating.hashCode());
        result = prime * result
                + ((seasonId == null) ? 0 : seasonId.hashCode());
        result = prime * result
                + ((seasonNumber == null) ? 0 : seasonNumber.hashCode());
        result = prime * result
                + ((seriesId == null) ? 0 : seriesId.hashCode());
        result = prime * result
                + ((synopsis == null) ? 0 : synopsis.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        // An enum's hashCode is identity-based, so this hash stays consistent within one run but
        // can differ between runs.
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result
                + ((writers == null) ? 0 : writers.hashCode());
        result = prime * result
                + ((yearOfProduction == null) ? 0 : yearOfProduction.hashCode());
        return result;
    }

    /**
     * Compares field by field and returns false at the first mismatch, with null equal only to
     * null. contentId is checked first, so items with different ids are rejected before any list
     * is compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // This requires the exact same class, so a subclass instance never equals a plain Content
        // even when all fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Content other = (Content) obj;
        if (contentId == null) {
            if (other.contentId != null) {
                return false;
            }
        } else if (!contentId.equals(other.contentId)) {
            return false;
        }
        if (actors == null) {
            if (other.actors != null) {
                return false;
            }
        } else if (!actors.equals(other.actors)) {
            return false;
        }
        if (countriesOfOrigin == null) {
            if (other.countriesOfOrigin != null) {
                return false;
            }
        } else if (!countriesOfOrigin.equals(other.countriesOfOrigin)) {
            return false;
        }
        if (deliveries == null) {
            if (other.deliveries != null) {
                return false;
            }
        } else if (!deliveries.equals(other.deliveries)) {
            return false;
        }
        if (directors == null) {
            if (other.directors != null) {
                return false;
            }
        } else if (!directors.equals(other.directors)) {
            return false;
        }
        if (duration == null) {
            if (other.duration != null) {
                return false;
            }
        } else if (!duration.equals(other.duration)) {
            return false;
        }
        if (episodeNumber == null) {
            if (other.episodeNumber != null) {
                return false;
            }
        } else if (!episodeNumber.equals(other.episodeNumber)) {
            return false;
        }
        if (episodeTitle == null) {
            if (other.episodeTitle != null) {
                return false;
            }
        } else if (!episodeTitle.equals(other.episodeTitle)) {
            return false;
        }
        if (genreIds == null) {
            if (other.genreIds != null) {
                return false;
            }
        } else if (!genreIds.equals(other.genreIds)) {
            return false;
        }
        if (images == null) {
            if (other.images != null) {
                return false;
            }
        } else if (!images.equals(other.images)) {
            return false;
        }
        if (isNew == null) {
            if (other.isNew != null) {
                return false;
            }
        } else if (!isNew.equals(other.isNew)) {
            return false;
        }
        if (isRecommended == null) {
            if (other.isRecommended != null) {
                return false;
            }
        } else if (!isRecommended.equals(other.isRecommended)) {
            return false;
        }
        if (isAdult == null) {
            if (other.isAdult != null) {
                return false;
            }
        } else if (!isAdult.equals(other.isAdult)) {
            return false;
        }
        if (originalVersion == null) {
            if (other.originalVersion != null) {
                return false;
            }
        } else if (!originalVersion.equals(other.originalVersion)) {
            return false;
        }
        if (parentalRating == null) {
            if (other.parentalRating != null) {
                return false;
            }
        } else if (!parentalRating.equals(other.parentalRating)) {
            return false;
        }
        if (producers == null) {
            if (other.producers != null) {
                return false;
            }
        } else if (!producers.equals(other.producers)) {
            return false;
        }
        if (rating == null) {
            if (other.rating != null) {
                return false;
            }
        } else if (!rating.equals(other.rating)) {
            return false;
        }
        if (seasonId == null) {
            if (other.seasonId != null) {
                return false;
            }
        } else if (!seasonId.equals(other.seasonId)) {
            return false;
        }
        if (seasonNumber == null) {
            if (other.seasonNumber != null) {
                return false;
            }
        } else if (!seasonNumber.equals(other.seasonNumber)) {
            return false;
        }
        if (seriesId == null) {
            if (other.seriesId != null) {
                return false;
            }
        } else if (!seriesId.equals(other.seriesId)) {
            return false;
        }
        if (synopsis == null) {
            if (other.synopsis != null) {
                return false;
            }
        } else if (!synopsis.equals(other.synopsis)) {
            return false;
        }
        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }
        // Enum constants are singletons, so a reference comparison is exact and also handles null
        // on either side.
        if (type != other.type) {
            return false;
        }
        if (writers == null) {
            if (other.writers != null) {
                return false;
            }
        } else if (!writers.equals(other.writers)) {
            return false;
        }
        if (yearOfProduction == null) {
            if (other.yearOfProduction != null) {
                return false;
            }
        } else if (!yearOfProduction.equals(other.yearOfProduction)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // This prints nearly every field, including the ones equals ignores. String fields are
        // wrapped in quotes, so an unset id shows as id='null', while lists and images use their
        // own toString.
        return "Content{" +
                "type=" + type +
                ", id='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", originalVersion=" + originalVersion +
                ", duration=" + duration +
                ", genreIDs=" + genreIds +
                ", seriesId='" + seriesId + '\'' +
                ", seriesContainerId='" + seriesContainerId + '\'' +
                ", seasonId='" + seasonId + '\'' +
                ", presenters=" + presenters +
                ", creators=" + creators +
                ", directors=" + directors +
                ", actors=" + actors +
                ", writers=" + writers +
                ", producers=" + producers +
                ", rating=" + rating +
                ", parentalRating=" + parentalRating +
                ", yearOfProduction='" + yearOfProduction + '\'' +
                ", countriesOfOrigin=" + countriesOfOrigin +
                ", seasonNumber='" + seasonNumber + '\'' +
                ", episodeNumber='" + episodeNumber + '\'' +
                ", episodeTitle='" + episodeTitle + '\'' +
                ", images=" + images +
                ", isNew=" + isNew +
                ", isLastChance=" + null +
                ", isRecommended=" + isRecommended +
                ", isAdult=" + isAdult +
                ", trailerPlayableList=" + trailerPlayableList +
                ", seasonMaximum='" + seasonMaximum + '\'' +
                ", trickplaysDisabled=" + trickplaysDisabled +
                ", deliveries=" + deliveries +
                ", recordingEntityIDs=" + recordingEntityIds +
                ", coreServices=" + coreServices +
                ", deliveryTypes=" + deliveryTypes +
                ", launchContent=" + launchContent +
                '}';
    }
}
